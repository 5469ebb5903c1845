/*
 * Immutable event value that carries a text reason for a failed connection.
 */
package event

data class ConnectFailedEvent(
    val reason: String
)
