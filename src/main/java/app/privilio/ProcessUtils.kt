/*
 * Tells whether the current process is the app's main process by finding its pid among running
 * processes and comparing that process name with the package name.
 */
package app.privilio

import android.app.ActivityManager
import android.content.Context

object ProcessUtils {

    fun isMainProcess(context: Context): Boolean {
        val pid = android.os.Process.myPid()
        val packageName = context.packageName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        for (processInfo in runningAppProcesses) {
            if (processInfo.pid == pid) {
                return packageName == processInfo.processName
            }
        }
        // False when the current pid is not listed.
        return false
    }
}
