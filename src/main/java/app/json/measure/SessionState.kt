/*
 * Mutable per-session holder; config must be assigned before it is read.
 */
package app.json.measure

import listener.Listener
import listener.ListenerEvent

class SessionState {
    lateinit var config: SessionConfig

    var enabled = false
    var lastTime = 0L

    var listener: Listener<ListenerEvent>? = null
}
