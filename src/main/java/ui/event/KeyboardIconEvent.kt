/*
 * Event carrying a single flag for showing the keyboard icon.
 */
package ui.event

data class KeyboardIconEvent(
    val show: Boolean
)
