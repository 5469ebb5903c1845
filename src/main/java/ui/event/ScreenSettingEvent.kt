/*
 * Event pairing a screen setting kind with its integer value.
 */
package ui.event

data class ScreenSettingEvent(val event: ScreenSettingType, val eventMessage: Int) {
    enum class ScreenSettingType {
        CLARITY, FPS, RESOLUTION, PICTURE_SIZE
    }
}
