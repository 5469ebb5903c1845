package bus

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus for queue and launch events. Events go to greenrobot's default EventBus,
 * where ServerRoomManager posts its connect events too.
 */
class InputDispatcher private constructor() {

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    companion object {
        val instance: InputDispatcher by lazy { InputDispatcher() }
    }
}
