/*
 * Holds a dispatch server's name with its primary and backup addresses.
 */
package app.queue.model

class DispatchServer(
    val name: String,
    val dispatchAddress: String,
    val dispatchAddressBackUp: String
)
