/*
 * Runnable that drains UploadManager's logs under its lock and wraps them as a JSON body with data
 * and a cached header. It posts the body GZIP-compressed to the upload URL with common query
 * parameters appended. On a status from 500 to 600, it sets the manager's block, so addLog drops
 * logs until onTick clears it.
 */
package app.upload;

import com.bytedance.apm.internal.ApmDelegate;

import java.util.LinkedList;

import apm.context.AppContext;
import apm.monitor.filter.ApmUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadTask implements Runnable
{
    public final UploadManager manager;

    public UploadTask(UploadManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        try {

            // Copying and clearing under UploadManager.lock resets totalNum together with the
            // list, so concurrent addLog calls start a fresh batch.
            LinkedList<LogEntry> pending = new LinkedList<>();
            synchronized (UploadManager.lock) {
                pending.addAll(manager.logs);
                manager.logs.clear();
                manager.totalNum = 0;
            }
            if (pending.isEmpty()) {
                return;
            }
            JSONObject body = new JSONObject();
            JSONArray data = new JSONArray();
            while (!pending.isEmpty()) {
                LogEntry entry = pending.poll();
                if (entry != null) {
                    // Each entry's json is parsed back into an object; a malformed entry throws,
                    // and the outer catch abandons the whole batch.
                    data.put(new JSONObject(entry.json));
                }
            }
            body.put("data", data);
            // The header is fetched once and reused by later tasks.
            if (manager.header == null) {
                manager.header = AppContext.getHeader();
            }
            body.put("header", manager.header);
            String url = UploadManager.UPLOAD_URL;
            String content = body.toString();
            try {
                // Returns without sending if the delegate's OooO0o0 flag is false at this point.
                if (!ApmDelegate.OooOO0O_2.OooO00o.OooO0o0) {
                    return;
                }
                String fullUrl = ApmUtils.appendQueryParams(url, AppContext.getCommonParams());
                ApmUtils.postCompressed(fullUrl, content.getBytes(), CompressType.GZIP, "application/json; charset=utf-8", true);
            }
            catch (Throwable ex) {
                int i;
                // Failures without an HTTP status map to -1, so only statuses 500 through 600
                // block; a 503 blocks, while a 404 or a timeout does not.
                if (ex instanceof HttpStatusException) {
                    i = ((HttpStatusException)ex).statusCode;
                }
                else {
                    i = -1;
                }
                // pause uploading after a server error
                if (i >= 500 && i <= 600) {
                    manager.lastBlockTime = System.currentTimeMillis();
                    manager.blockState = true;
                }
            }


        }
        catch (Throwable t) {
            t.printStackTrace();

        }
    }
}
