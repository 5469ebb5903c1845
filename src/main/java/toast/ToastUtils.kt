package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows a toast; set at start by ToastUtils.setToastHandler. */
interface ToastHandler {
    fun show(application: Application, text: CharSequence, duration: Int)
}

/**
 * The app's toast helper: each show* takes a text or a string resource id and shows it on the main
 * thread through the handler set at start.
 */
object ToastUtils {
    private var application: Application? = null
    private var handler: ToastHandler? = null
    private var debugMode = false
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic fun init(app: Application) { application = app }
    @JvmStatic fun setDebugMode(debug: Boolean) { debugMode = debug }
    @JvmStatic fun setToastHandler(toastHandler: ToastHandler) { handler = toastHandler }

    private fun showText(message: Any?, duration: Int) {
        val app = application ?: return
        val text: CharSequence = when (message) {
            is Int -> app.getString(message)
            is CharSequence -> message
            null -> return
            else -> message.toString()
        }
        if (text.isEmpty()) return
        val show = Runnable {
            handler?.show(app, text, duration) ?: Toast.makeText(app, text, duration).show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    @JvmStatic fun show(message: Any?) = showText(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showShort(message: Any?) = show(message)
    @JvmStatic fun showLong(message: Any?) = showText(message, Toast.LENGTH_LONG)
    @JvmStatic fun showToast(message: Any?) = show(message)
    @JvmStatic fun showRes(resId: Int) = show(resId)
    @JvmStatic fun showToastRes(resId: Int) = show(resId)
    @JvmStatic fun showTip(message: Any?) = show(message)
    @JvmStatic fun showMessage(message: Any?) = show(message)
    @JvmStatic fun showInfo(message: Any?) = show(message)
    @JvmStatic fun showSuccess(message: Any?) = show(message)
    @JvmStatic fun showWarning(message: Any?) = show(message)
    @JvmStatic fun showError(message: Any?) = show(message)
    @JvmStatic fun showErrorToast(message: Any?) = show(message)
}
