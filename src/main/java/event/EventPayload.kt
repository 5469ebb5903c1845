/*
 * Holds two read-only strings; it is not a data class, so equality is by identity.
 */
package event

class EventPayload(
    val event: String,
    val eventMessage: String,
)
