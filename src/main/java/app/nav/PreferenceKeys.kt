/*
 * Gathers four preference key names into one shared array.
 */
package app.nav

object PreferenceKeys {
    val keys: Array<String> = arrayOf("auth_dialog_show", "SHOW_BOUNCE_PROMPT_GAME", "key_transparency", "mouse_sensitivity_new")
}
