/*
 * Asks a server whether an upload is wanted, trying each configured check URL in order until one
 * returns a response, and starts the uploader when the reply says so. Any exception, such as a
 * reply that is not valid JSON, is caught and printed, ending the task.
 */
package apm.upload;

import com.bytedance.services.apm.api.HttpResponse;

import java.util.Iterator;
import java.util.List;

import app.context.AppContext;

import memory.widget.MemoryLog;

import app.state.AppState;

import org.json.JSONObject;

public class UploadCheckTask implements Runnable {
    @Override
    public void run() {
        try {
            if (OnContextAvailableListener.urls != null
                    && OnContextAvailableListener.urls.size() > 0) {
                for (String url : OnContextAvailableListener.urls) {
                    int aid = AppContext.getHeaderParams().optInt("aid", 0);
                    // Each URL is a format template that receives the app id. For example, a
                    // template ending in ?aid=%d with aid 1234 becomes ?aid=1234, and a missing
                    // aid gives 0.
                    String uploadCheckUrl = String.format(url, aid);
                    HttpResponse httpResponse = AppContext.httpClient
                            .doGet(uploadCheckUrl, null);
                    // A null response falls through to the next URL.
                    if (httpResponse == null) {
                        // try the next url
                    } else {
                        String respString = new String(httpResponse.getResponseBytes());
                        JSONObject resp = new JSONObject(respString);
                        // A missing or non-boolean should_upload field reads as false.
                        boolean shouldUpload = resp.optBoolean("should_upload");
                        MemoryLog.logDebug("uploadCheck with api: shouldUpload " + shouldUpload);
                        if (shouldUpload) {
                            AppState.getUploader().upload();
                        }
                        // Stops after the first URL that answered, whether or not an upload was
                        // requested.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
