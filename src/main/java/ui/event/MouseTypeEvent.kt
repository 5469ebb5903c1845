/*
 * Event wrapping one of three pointer input modes as an enum value.
 */
package ui.event

data class MouseTypeEvent(
    val mouseTypeEvent: MouseType,
) {
    enum class MouseType {
        TOUCH_CLICK, MOUSE_CLICK, TOUCH_MODE_SCREEN_SLIDE
    }

}
