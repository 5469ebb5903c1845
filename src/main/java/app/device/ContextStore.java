/*
 * Persists device identifiers and time-stamped context snapshots as files in the directory from
 * AppPaths.getContextDir, and serves them back by timestamp. recordSession builds a header and
 * compares it with the current .ctx file through checkUpdateState. Depending on the result it
 * writes a new pair of <start>-<end>.ctx and .allData files or keeps the current range, then
 * prunes expired files. loadContext and loadAllData return the file whose range holds a timestamp,
 * falling back to the one with the nearest end time. The shared state is currentContext, which
 * listContextFiles fills with the latest-ending .ctx file while it is still null.
 */
package app.device;

import android.content.Context;

import com.ralnevan.insight.OooO0O0_2;
import com.ralnevan.insight.OooOO0O_2;
import com.ralnevan.insight.entity.Header;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import app.util.AppPaths;
import app.util.FileUtils;
import app.util.Logger2;

import app.crash.collect.ActivityTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 上下文存储管理类，单例模式，负责上下文数据的持久化存储和管理
public class ContextStore {

    private static ContextStore instance;  // 单例实例

    private File contextDir;  // 上下文存储目录
    private File didFile;  // 设备ID文件
    private File uuidFile;  // UUID文件
    /**
     * Null until listContextFiles picks the latest .ctx file or writeContext succeeds; once set it
     * is only replaced by writeContext, never cleared.
     */
    private ContextStore.ContextFile currentContext = null;  // 当前活跃的上下文文件
    private Context appContext;  // 应用上下文

    private ContextStore(Context context) {
        // 目录不存在，或存在同名非目录文件且已删除时，创建目录
        File storeDir = AppPaths.getContextDir(context);
        // Precedence makes this !exists || (!isDirectory && delete()): a missing path, or a plain
        // file that was deleted, gets the directory created; if that plain file cannot be deleted,
        // contextDir still points at it and later listings yield no entries.
        if (!storeDir.exists() || !storeDir.isDirectory() && storeDir.delete()) {
            storeDir.mkdirs();
            ActivityTracker.setMultiProcess();
        }

        contextDir = storeDir;
        // 初始化各个文件引用
        didFile = new File(contextDir, "did");
        uuidFile = new File(contextDir, "device_uuid");
        appContext = context;
    }

    /**
     * 检查上下文更新状态
     * @param oldHeader 当前上下文文件中的头部信息JSON
     * @param newHeader 新的头部信息JSON
     * @return 更新状态：0 = 新头部无效, 1 = 版本号相同可合并, 2 = 需要创建新上下文
     */
    public static int checkUpdateState(JSONObject oldHeader, JSONObject newHeader) {
        // 如果旧头部无效，需要创建新上下文
        if (Header.OooOO0o(oldHeader)) {
            // The old header is tested first, so when both headers fail Header.OooOO0o the result
            // is 2, not 0.
            return 2;
        }

        // 如果新头部无效，不做处理
        if (Header.OooOO0o(newHeader)) {
            return 0;
        }

        // 比较版本代码
        String oldVersionCode = String.valueOf(oldHeader.opt("update_version_code"));
        String newVersionCode = String.valueOf(newHeader.opt("update_version_code"));
        if (oldVersionCode.equals(newVersionCode) && Header.OooOOO(oldHeader)) {
            return 1;  // 版本相同
        }

        return 2;  // 版本不匹配，需要创建新上下文
    }

    /**
     * Created on the first call using the Context from OooOO0O_2.OooOooo(), then reused.
     */
    public static ContextStore getInstance() {
        // 单例模式获取实例
        if (instance == null) {
            instance = new ContextStore(OooOO0O_2.OooOooo());
        }
        return instance;
    }

    /**
     * Both files share one name stem that ContextFile later parses back into the time range, e.g.
     * start 1000 and end 5000 give 1000-5000.ctx and 1000-5000.allData.
     */
    private void writeContext(long startTimestamp, long endTimestamp, JSONObject header, JSONArray dataArray) {
        // 创建上下文文件和数据文件
        File contextFile = new File(contextDir, startTimestamp + "-" + endTimestamp + ".ctx");
        File dataFile = new File(contextDir, startTimestamp + "-" + endTimestamp + ".allData");

        try {
            // 写入头部信息和数据
            FileUtils.writeJsonObject(contextFile, header, false);
            FileUtils.writeJsonArray(dataFile, dataArray, false);
            // currentContext moves to the new file only after both writes succeed; on failure the
            // previous one stays current.
            currentContext = new ContextStore.ContextFile(contextFile);
        } catch (Exception e) {
            OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", e);
        }
    }

    /**
     * listContextFiles sets currentContext as a side effect; this still returns null when the
     * directory holds no parseable .ctx file.
     */
    private ContextStore.ContextFile getCurrentContext() {
        // 如果当前上下文为空，搜索可用的上下文
        if (currentContext == null) {
            listContextFiles(".ctx");
        }
        return currentContext;
    }

    private void trimOldContexts(long currentTime) {
        try {
            // 获取所有上下文文件
            ArrayList<ContextStore.ContextFile> contextFiles = listContextFiles("");
            // The count covers every file in the directory, including .allData, did and
            // device_uuid, since an empty suffix matches all names; e.g. three .ctx, three
            // .allData and did make 7, so pruning runs.
            if (contextFiles.size() <= 6) {
                return;  // 不超过6个文件时不清理
            }

            // 删除过期的上下文文件
            for (ContextStore.ContextFile contextFile : contextFiles) {
                // did and device_uuid parse to times 0 and would look expired, so they are
                // excluded by identity here.
                if (contextFile.isExpired(currentTime) && !contextFile.file.equals(didFile)
                        && !contextFile.file.equals(uuidFile)) {
                    contextFile.deleteFile();
                }
            }
        } catch (Throwable e) {
            OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", e);
        }
    }

    /**
     * Returns a ContextFile for every name ending with extension, in the unsorted order listFiles
     * gives.
     */
    private ArrayList<ContextStore.ContextFile> listContextFiles(final String extension) {
        // 搜索指定扩展名的上下文文件
        File[] files = contextDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(extension);
            }
        });

        ArrayList<ContextStore.ContextFile> result = new ArrayList<>();
        if (files == null) {
            return result;
        }

        Logger2.log("foundRuntimeContextFiles " + files.length);

        ContextStore.ContextFile latestContext = null;
        for (File file : files) {
            try {
                ContextStore.ContextFile contextFile = new ContextStore.ContextFile(file);
                result.add(contextFile);

                // 找到结束时间最晚的上下文文件
                if (currentContext == null && ".ctx".equals(extension)) {
                    if (latestContext == null || contextFile.endTime >= latestContext.endTime) {
                        latestContext = contextFile;
                    }
                }
            } catch (Throwable e) {
                OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", e);
                try {
                    // A name the ContextFile constructor cannot parse, such as 12-ab.ctx, throws,
                    // so the file is removed rather than failing again on every scan.
                    file.delete();  // 删除损坏的文件
                } catch (Throwable ignored) {
                }
            }
        }

        // 设置最新的上下文为当前上下文
        if (currentContext == null && latestContext != null) {
            currentContext = latestContext;
        }

        return result;
    }

    private File findContextFile(long timestamp) {
        // 根据时间戳查找对应的上下文文件
        ArrayList<ContextStore.ContextFile> contextFiles = listContextFiles(".ctx");
        for (ContextStore.ContextFile contextFile : contextFiles) {
            // Bounds are inclusive and the first match in listing order wins; e.g. 3000 falls in
            // 1000-5000, and so does 5000.
            if (timestamp >= contextFile.startTime && timestamp <= contextFile.endTime) {
                return contextFile.file;
            }
        }
        return null;
    }

    private File findDataFile(long timestamp) {
        // 根据时间戳查找对应的数据文件
        ArrayList<ContextStore.ContextFile> contextFiles = listContextFiles(".allData");
        for (ContextStore.ContextFile contextFile : contextFiles) {
            if (timestamp >= contextFile.startTime && timestamp <= contextFile.endTime) {
                return contextFile.file;
            }
        }
        return null;
    }

    private File findNearestContextFile(long timestamp) {
        // 查找时间最接近的上下文文件
        ContextStore.ContextFile nearestFile = null;
        ArrayList<ContextStore.ContextFile> contextFiles = listContextFiles(".ctx");

        for (ContextStore.ContextFile contextFile : contextFiles) {
            // Distance uses endTime only and the strict > keeps the earlier file on a tie; e.g.
            // for 4000, end times 3000 and 6000 give distances 1000 and 2000, so 3000 wins.
            if (nearestFile == null ||
                Math.abs(nearestFile.endTime - timestamp) > Math.abs(contextFile.endTime - timestamp)) {
                nearestFile = contextFile;
            }
        }

        return nearestFile != null ? nearestFile.file : null;
    }

    private File findNearestDataFile(long timestamp) {
        // 查找时间最接近的数据文件
        ContextStore.ContextFile nearestFile = null;
        ArrayList<ContextStore.ContextFile> contextFiles = listContextFiles(".allData");

        for (ContextStore.ContextFile contextFile : contextFiles) {
            if (nearestFile == null ||
                Math.abs(nearestFile.endTime - timestamp) > Math.abs(contextFile.endTime - timestamp)) {
                nearestFile = contextFile;
            }
        }

        return nearestFile != null ? nearestFile.file : null;
    }

    protected void saveDid(String deviceId) {
        // 保存设备ID到文件
        try {
            FileUtils.writeString(didFile, deviceId, false);
        } catch (Throwable ignored) {
        }
    }

    public String loadDeviceUuid(String defaultValue) {
        // 加载设备UUID，如果失败返回默认值
        try {
            return FileUtils.readFile(uuidFile.getAbsolutePath());
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Returns the parsed .ctx file whose range holds timestamp, else the one with the nearest end
     * time, else null; a read or parse failure is logged with the raw content and also yields
     * null.
     */
    public JSONObject loadContext(long timestamp) {
        // 加载指定时间戳对应的上下文数据
        File contextFile = findContextFile(timestamp);
        boolean isExactMatch = true;

        // 如果精确匹配失败，查找最接近的上下文文件
        if (contextFile == null) {
            contextFile = findNearestContextFile(timestamp);
            isExactMatch = false;
        }

        JSONObject result = null;
        if (contextFile != null) {
            String content = null;
            try {
                content = FileUtils.readFile(contextFile.getAbsolutePath());
                result = new JSONObject(content);
            } catch (Throwable e) {
                OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", new IOException("content :" + content, e));
            }
        }

        // 如果不是精确匹配且结果有效，标记为非权威版本
        if (result != null && !isExactMatch) {
            try {
                // A header taken from the nearest file rather than an exact range match is flagged
                // with unauthentic_version = 1.
                result.put("unauthentic_version", 1);
            } catch (JSONException e) {
                OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", e);
            }
        }

        return result;
    }

    /**
     * Returns without writing when Header.OooOO0o reports true for the freshly built header.
     * Otherwise checkUpdateState decides between merging (1), a new range starting now (2) or
     * leaving files as they are (0); pruning follows except when no current context existed.
     */
    public void recordSession(Map<String, Object> sessionData, JSONArray dataArray) {
        // 记录会话数据，创建或更新上下文文件
        JSONObject header = Header.OooO00o(appContext).OooO0Oo(sessionData);
        if (Header.OooOO0o(header)) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // With no .ctx file on disk the first record starts and ends at the current time, e.g.
        // 1000-1000.ctx.
        ContextStore.ContextFile currentCtx = getCurrentContext();
        if (currentCtx == null) {
            writeContext(currentTime, currentTime, header, dataArray);
            return;
        }

        // 检查是否需要创建新上下文或更新现有上下文
        int updateState = checkUpdateState(currentCtx.getHeader(), header);
        switch (updateState) {
            case 1:
                // 版本相同，合并到新的上下文文件并删除旧文件
                writeContext(currentCtx.startTime, currentTime, header, dataArray);
                // Only the superseded .ctx is deleted here; its .allData file stays on disk until
                // trimOldContexts finds it expired.
                FileUtils.deleteFile(currentCtx.file);
                break;
            case 2:
                // 创建新上下文
                writeContext(currentTime, currentTime, header, dataArray);
                break;
            case 3:
                // 更新现有上下文结束时间
                currentCtx.updateEndTime(currentTime);
                break;
        }

        trimOldContexts(currentTime);
    }

    /**
     * Returns "0" on any read failure, the same value DeviceIdStore treats as no id.
     */
    protected String loadDid() {
        // 加载存储的设备ID
        try {
            return FileUtils.readFile(didFile.getAbsolutePath());
        } catch (Throwable e) {
            return "0";
        }
    }

    /**
     * Same exact-then-nearest lookup as loadContext over .allData files, but a nearest match is
     * returned without any marker.
     */
    public JSONArray loadAllData(long timestamp) {
        // 加载指定时间戳对应的数据文件
        File dataFile = findDataFile(timestamp);
        if (dataFile == null) {
            dataFile = findNearestDataFile(timestamp);
        }

        JSONArray result = null;
        if (dataFile != null) {
            String content = null;
            try {
                content = FileUtils.readFile(dataFile.getAbsolutePath());
                result = new JSONArray(content);
            } catch (Throwable e) {
                OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", new IOException("content :" + content, e));
            }
        }

        return result;
    }

    public void saveDeviceUuid(String uuid) {
        // 保存设备UUID到文件
        try {
            FileUtils.writeString(uuidFile, uuid, false);
        } catch (Throwable ignored) {
        }
    }

    // 内部上下文文件类，表示一个上下文文件信息
    private static class ContextFile {
        private JSONObject cachedHeader = null;  // 缓存的头部信息
        private File file;  // 文件引用
        private long startTime;  // 开始时间
        private long endTime;  // 结束时间

        /**
         * Names without a dash after the first character, like did, get start and end 0; a dash
         * with no later dot, or non-numeric parts, throws to the caller.
         */
        private ContextFile(File file) {
            this.file = file;
            String fileName = file.getName();
            // 从文件名解析时间戳
            int separator = fileName.indexOf("-");
            if (separator > 0) {
                startTime = Long.parseLong(fileName.substring(0, separator));
                endTime = Long.parseLong(fileName.substring(separator + 1, fileName.lastIndexOf(".")));
            } else {
                endTime = 0;
                startTime = 0;
            }
        }

        private String getFileName() {
            // 生成规范的文件名
            return startTime + "-" + endTime + ".ctx";
        }

        /**
         * The in-memory end time changes before the rename, and the new name always ends in .ctx.
         */
        private void updateEndTime(long newEndTime) {
            // 更新结束时间并重命名文件
            endTime = newEndTime;
            File renamedFile = new File(file.getParent(), getFileName());
            file.renameTo(renamedFile);
        }

        /**
         * Read once and cached; if reading or parsing fails an empty JSONObject is cached instead,
         * so later calls do not retry and checkUpdateState receives that empty header.
         */
        private JSONObject getHeader() {
            // 获取头部信息，如果缓存为空则从文件读取
            if (cachedHeader == null) {
                try {
                    cachedHeader = new JSONObject(FileUtils.readFile(file.getAbsolutePath()));
                } catch (Throwable ignored) {
                }
                if (cachedHeader == null) {
                    cachedHeader = new JSONObject();
                }
            }
            return cachedHeader;
        }

        private boolean isExpired(long currentTime) {
            // 检查文件是否过期（超过7天）
            boolean startValid = startTime <= currentTime || startTime - currentTime <= 604800000L;
            boolean endValid = endTime >= currentTime || currentTime - endTime <= 604800000L;
            boolean fileValid = file.lastModified() >= currentTime ||
                currentTime - file.lastModified() <= 604800000L;
            return !startValid || !endValid || !fileValid;
        }

        private void deleteFile() {
            file.delete();
        }
    }
}
