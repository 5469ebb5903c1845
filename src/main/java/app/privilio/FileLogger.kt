/*
 * Log printer that forwards every message to a Logger2. The Logger2 stamps each entry with a date
 * and hands it to a handler-based strategy that writes files into the given folder.
 */
package app.privilio

import android.os.HandlerThread
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import logging.LogFormatter
import logging.Logger2
import logging.LogPrinter

/**
 * maxFileSize defaults to 500 * 1024 and maxFileCount to 10, and both go unchanged to the file
 * handler.
 */
class FileLogger(folder: File, maxFileSize: Int = 500 * 1024, maxFileCount: Int = 10) : LogPrinter {

    private val logger: Logger2

    override fun log(priority: Int, tag: String?, message: String) {
        logger.log(priority, tag, message)
    }

    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return true
    }

    init {
        // Each instance starts its own HandlerThread, named after the folder, and that thread's
        // looper runs the file handler.
        val threadName = "AndroidFileLogger.$folder"
        val thread = HandlerThread(threadName)
        thread.start()
        logger = LogFormatter.newBuilder()
            .logStrategy(
                HandlerLogger(
                    HandlerLogger.FileLogHandler(
                        thread.looper,
                        folder, maxFileSize, maxFileCount
                    )
                )
            )
            .dateFormat(SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()))
            .build()
    }
}
