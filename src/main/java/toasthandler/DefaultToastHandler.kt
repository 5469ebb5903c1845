package toasthandler

import android.app.Application
import android.widget.Toast
import toast.ToastHandler

/** Shows the text as a plain system toast. */
class DefaultToastHandler : ToastHandler {
    override fun show(application: Application, text: CharSequence, duration: Int) {
        Toast.makeText(application, text, duration).show()
    }
}
