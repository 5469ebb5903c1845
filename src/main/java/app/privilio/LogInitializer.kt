/*
 * Registers two printers with AppLog. The first prints with tag xigua and no thread or method
 * info; the second is a FileLogger writing into the log folder under the app's internal files
 * path.
 */
package app.privilio

import java.io.File
import com.blankj.utilcode.util.PathUtils
import logging.AbstractLogPrinter
import logging.AppLog
import logging.LogConfig

object LogInitializer {

    fun init() {
        val logConfig = LogConfig.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(0)
            .tag("xigua")
            .build()

        AppLog.addPrinter(LogPrinterAdapter(logConfig))
        // Files go in a "log" subfolder of the app's internal files path.
        AppLog.addPrinter(FileLogger(File(PathUtils.getInternalAppFilesPath() + File.separator + "log")))
    }

    /**
     * Makes the abstract printer concrete and lets every priority and tag through.
     */
    private class LogPrinterAdapter(
        builder: LogConfig
    ) : AbstractLogPrinter(builder) {
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return true
        }
    }

}
