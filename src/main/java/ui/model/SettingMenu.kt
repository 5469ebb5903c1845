/*
 * Pairs a menu title with an integer type; toString prints a Bean-suffixed label.
 */
package ui.model

data class SettingMenu(
    val title: String,
    val type: Int
) {
    override fun toString(): String =
        "SettingMenuBean(title=$title, type=$type)"
}
