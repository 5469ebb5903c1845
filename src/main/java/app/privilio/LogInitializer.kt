package app.privilio

import java.io.File
import com.blankj.utilcode.util.o0ooOOo_2
import logging.AbstractLogPrinter
import logging.AppLog
import logging.LogConfig

object LogInitializer {

    /**
     * Each call adds another pair of printers, so call it once.
     */
    fun init() {
        val logConfig = LogConfig.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(0)
            .tag("xigua")
            .build()

        AppLog.addPrinter(LogPrinterAdapter(logConfig))
        // Files go in a "log" subfolder of the path returned by o0ooOOo_2.OooO0O0().
        AppLog.addPrinter(FileLogger(File(o0ooOOo_2.OooO0O0() + File.separator + "log")))
    }

    private class LogPrinterAdapter(
        builder: LogConfig
    ) : AbstractLogPrinter(builder) {
        /**
         * Every priority and tag passes this printer's check.
         */
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return true
        }
    }

}
