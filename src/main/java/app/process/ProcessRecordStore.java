/*
 * Keeps a shared-preferences table of process records, keyed by process name with values of the
 * form pid,isForeground, so that processes can tell whether any of them is in the foreground. A
 * singleton is built through Holder. The constructor fetches the snapshot listener and builds the
 * controller and detect task from it. prefs and foregroundChecker are not set here and must be
 * assigned before cleanDeadProcesses or refreshForegroundState runs. cleanDeadProcesses prunes
 * stale records, and refreshForegroundState writes this process's record and then scans all
 * records.
 */
package app.process;

import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import apm.monitor.filter.ApmUtils;
import app.context.AppContext;
import app.foreground.OnContextAvailableListener;
import app.procinfo.ProcessChecker;
import app.snapshot.Snapshot;

public class ProcessRecordStore {
    public final static class Holder {

        public final static ProcessRecordStore instance = new ProcessRecordStore();
    }

    public AtomicBoolean inited = new AtomicBoolean(false);
    // 记录使用进程记录表键值名为进程名，进程ID和前台后台的bool值用逗号分隔
    public SharedPreferences prefs;
    public ProcessController controller;
    public Snapshot listener;
    public ProcessDetectTask task;

    public OnContextAvailableListener foregroundChecker;

    public ProcessRecordStore(){
        try {
            // If this fails, listener stays null and the controller and task below are still built
            // with that null.
            listener = ApmUtils.getMonitorInstance(AppContext.getApplicationContext());
        } catch (Throwable e) {
        }
        controller = new ProcessController(listener);
        task = new ProcessDetectTask(controller, listener);
    }

    public final void cleanDeadProcesses() {
        Map<String, ?> prefsMap = prefs.getAll();
        if (prefsMap != null) {
            for (Map.Entry<String, ?> item : prefsMap.entrySet()) {
                try {
                    String key = item.getKey();
                    String v = (String) item.getValue();
                    // The value has the form pid,isForeground. A non-string value makes the cast
                    // throw, and the outer catch then skips that entry.
                    String[] split = v.split(",");
                    String pid = split[0];
                    String state = "";
                    // /proc/<pid>/stat exists only while that pid is alive, and its first line
                    // starts with the pid followed by the command name in parentheses.
                    File file = new File("/proc/" + pid + "/stat");
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new FileReader(file.getPath()), 100);
                        state = bufferedReader.readLine();
                    } catch (Throwable e) {
                    } finally {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    }
                    // If the file could not be read, state stays empty, so the pid is treated as
                    // gone and its record is removed.
                    if (state.isEmpty()){
                        prefs.edit().remove(key).apply();
                        continue;
                    }
                    // The second space-separated field is the name in parentheses, for example
                    // (com.demo:push). substring strips the parentheses to give com.demo:push, and
                    // the record is kept only if the stored process-name key ends with that text.
                    String stateSplit = state.split(" ")[1];
                    if (!key.endsWith(stateSplit.substring(1, stateSplit.length() - 1))) {
                        // 判定不一致 进程ID与进程名不匹配
                        prefs.edit().remove(key).apply();
                    }
                } catch (Throwable e) {
                }
            }
        }
    }


    public boolean refreshForegroundState() {
        // This process's own record is rewritten on every call, so its pid and foreground flag
        // stay current.
        boolean isForeground = foregroundChecker.isForeground();
        if (isForeground) {
            prefs.edit().putString(ProcessChecker.getProcessName(),
                    android.os.Process.myPid() + "," + foregroundChecker.isForeground()).apply();
            return true;
            // 没有任何业务处于前台
        } else {
            // When in the background, this process is marked false before the scan, so its own
            // earlier true value cannot count.
            prefs.edit().putString(ProcessChecker.getProcessName(),
                    android.os.Process.myPid() + "," + false).apply();
            Map<String, ?> prefsMap = prefs.getAll();
            if (prefsMap != null) {
                for (Map.Entry<String, ?> item : prefsMap.entrySet()) {
                    try {
                        String v = (String) item.getValue();
                        String[] split = v.split(",");
                        // A true flag on any record, from any process, makes the result true.
                        // Records without a second field throw, and the catch skips them.
                        boolean applicationIsForeground = split[1].equals("true");
                        if (applicationIsForeground){
                            // 确认是有一个业务处于前台
                            return true;
                        }
                    } catch (Throwable e) {
                    }
                }
            }
            // 确认没有一个业务处于前台
        }
        // Reached when the process is in the background and no record says true; the checker is
        // asked again for the final result.
        return foregroundChecker.isForeground();
    }
}
