package logging

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date

/** A sink for log lines; AppLog hands each line to every printer that accepts it. */
interface LogPrinter {
    fun log(priority: Int, tag: String?, message: String)
    fun isLoggable(priority: Int, tag: String?): Boolean
}

/** Where a formatted line is finally written (a file, a handler thread). */
interface LogWriter {
    fun log(level: Int, tag: String?, message: String)
}

/** Turns a line into its stored form and passes it to a LogWriter. */
interface Logger2 {
    fun log(priority: Int, tag: String?, message: String)
}

/** Settings of the logcat printer. */
class LogConfig private constructor(val showThreadInfo: Boolean, val methodCount: Int, val methodOffset: Int, val tag: String) {
    class Builder {
        private var showThreadInfo = true
        private var methodCount = 2
        private var methodOffset = 0
        private var tag = "AppLog"
        fun showThreadInfo(value: Boolean) = apply { showThreadInfo = value }
        fun methodCount(value: Int) = apply { methodCount = value }
        fun methodOffset(value: Int) = apply { methodOffset = value }
        fun tag(value: String) = apply { tag = value }
        fun build() = LogConfig(showThreadInfo, methodCount, methodOffset, tag)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** Prints to logcat under the config's tag (joined with the line's own tag). */
abstract class AbstractLogPrinter(private val config: LogConfig) : LogPrinter {
    override fun log(priority: Int, tag: String?, message: String) {
        val fullTag = if (tag.isNullOrEmpty()) config.tag else "${config.tag}-$tag"
        val text = if (config.showThreadInfo) "[${Thread.currentThread().name}] $message" else message
        Log.println(priority, fullTag, text)
    }
}

/** Writes each line as "date,level,tag,message" through a LogWriter. */
class LogFormatter private constructor(private val writer: LogWriter, private val dateFormat: SimpleDateFormat) : Logger2 {
    override fun log(priority: Int, tag: String?, message: String) {
        val level = when (priority) {
            Log.VERBOSE -> "VERBOSE"; Log.DEBUG -> "DEBUG"; Log.INFO -> "INFO"
            Log.WARN -> "WARN"; Log.ERROR -> "ERROR"; else -> "ASSERT"
        }
        writer.log(priority, tag, "${dateFormat.format(Date())},$level,${tag.orEmpty()},${message.replace("\n", " <br> ")}\n")
    }

    class Builder {
        private var writer: LogWriter? = null
        private var dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS")
        fun logStrategy(value: LogWriter) = apply { writer = value }
        fun dateFormat(value: SimpleDateFormat) = apply { dateFormat = value }
        fun build() = LogFormatter(requireNotNull(writer) { "logStrategy is required" }, dateFormat)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** The app's log facade: every line goes to the printers added at start (logcat, file). */
object AppLog {
    private val printers = mutableListOf<LogPrinter>()

    @JvmStatic
    fun addPrinter(printer: LogPrinter) {
        synchronized(printers) { printers.add(printer) }
    }

    @JvmStatic
    fun println(priority: Int, tag: String?, message: String?, t: Throwable? = null) {
        val text = (message ?: "null") + (t?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        val targets = synchronized(printers) { printers.toList() }
        if (targets.isEmpty()) Log.println(priority, tag ?: "AppLog", text)
        targets.filter { it.isLoggable(priority, tag) }.forEach { it.log(priority, tag, text) }
    }

    /** Lines of one tag. */
    class Tagged(private val tag: String?) {
        fun debug(message: String?) = println(Log.DEBUG, tag, message)
        fun info(message: String?) = println(Log.INFO, tag, message)
        fun warn(message: String?) = println(Log.WARN, tag, message)
        fun error(message: String?, t: Throwable? = null) = println(Log.ERROR, tag, message, t)
    }

    @JvmStatic fun tag(tag: String?) = Tagged(tag)

    @JvmStatic fun d(message: String?) = println(Log.DEBUG, null, message)
    @JvmStatic fun i(message: String?) = println(Log.INFO, null, message)
    @JvmStatic fun w(message: String?) = println(Log.WARN, null, message)
    @JvmStatic @JvmOverloads fun e(message: String?, t: Throwable? = null) = println(Log.ERROR, null, message, t)
    @JvmStatic fun log(message: String?) = d(message)
    @JvmStatic fun debug(message: String?) = d(message)
    @JvmStatic fun info(message: String?) = i(message)
    @JvmStatic fun warn(message: String?) = w(message)
    @JvmStatic @JvmOverloads fun error(message: String?, t: Throwable? = null) = e(message, t)
    @JvmStatic fun e(t: Throwable?, message: String?) = e(message, t)
    @JvmStatic fun error(t: Throwable?, message: String?) = e(message, t)
    @JvmStatic fun info(tag: String?, message: String?) = println(Log.INFO, tag, message)
    @JvmStatic fun error(tag: String?, message: String?, t: Throwable?) = println(Log.ERROR, tag, message, t)
    @JvmStatic fun logDebug(message: String?) = d(message)
    @JvmStatic fun logInfo(message: String?) = i(message)
    @JvmStatic fun logWarning(message: String?) = w(message)
    @JvmStatic fun logError(message: String?) = e(message)
}
