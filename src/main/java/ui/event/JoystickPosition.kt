/*
 * Holds a joystick position as X and Y floats, both starting at zero.
 */
package ui.event

class JoystickPosition {
    val positionX = 0f
    var positionY = 0f
}
