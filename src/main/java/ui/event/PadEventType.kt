/*
 * Four pad event kinds for showing, hiding or editing pad and keyboard input.
 */
package ui.event

enum class PadEventType {
    EVENT_HIDE_GAME_PAD,
    EVENT_SHOW_GAME_PAD,
    EVENT_KEYBOARD_EDIT,
    EVENT_SHOW_INPUT_FULL_KEYBOARD
}
