/*
 * Turns JSON key and mouse messages posted to a singleton's handler into protocol events: message
 * 998 carries a key report and 999 a mouse button with a position. Mouse button state is kept
 * between messages, so each mouse event sends the current state of all three buttons.
 */
package app.privilio

import android.os.Handler
import app.protocol.ProtocolMessages
import org.json.JSONArray
import org.json.JSONObject

class InputController private constructor() {
    private val pressBytes = ArrayList<Byte>()
    private val releaseBytes = ArrayList<Byte>()
    private val pendingBytes = ArrayList<Byte>()

    /**
     * Created without a Looper, so it uses the looper of the thread that first calls getInstance;
     * each branch of the callback returns false.
     */
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            998 -> {
                val j = JSONObject(msg.obj as String)
                // Value unused, but the field must be present
                j.getInt("id")
                val keycodes = j["keyCode"] as JSONArray
                val specialKey = j.getInt("specialKyeCode")
                val keyObj = JSONObject().apply {
                    put("ctrl_key", specialKey)
                    // Exactly six key slots are sent. Missing array entries read as 0, and each
                    // code is narrowed to a byte, so 200 becomes -56.
                    for (i in 0 until 6) put("key_$i", keycodes.optInt(i).toByte())
                }
                ProtocolMessages.sendKeyEvent(keyObj)
                false
            }
            999 -> {
                val j = JSONObject(msg.obj as String)
                val mouseLeftKey = j.getInt("mouseLeftKey")
                val keyIsPress = j.getInt("keyIsPress")
                val pointX = j.getInt("pointX")
                val pointY = j.getInt("pointY")
                // Code 0 sets the right button, 1 the left and 2 the middle; any other code
                // changes nothing but still sends an event.
                when (mouseLeftKey) {
                    0 -> rightPressed = keyIsPress == 1
                    1 -> leftPressed = keyIsPress == 1
                    2 -> middlePressed = keyIsPress == 1
                }
                ProtocolMessages.mouseAbsEvent(
                    leftPressed, rightPressed, middlePressed, pointX, pointY
                )
                false
            }
            else -> false
        }
    })

    private var leftPressed = false
    private var rightPressed = false
    private var middlePressed = false

    /**
     * Lets callers change the left-button state outside message 999; the new state goes out with
     * the next mouse event.
     */
    fun setLeftPressed(mouseLeftKeyIsPress: Boolean) {
        leftPressed = mouseLeftKeyIsPress
    }

    companion object {
        private var instance: InputController? = null

        @Synchronized
        fun getInstance(): InputController = instance ?: InputController().also { instance = it }
    }
}
