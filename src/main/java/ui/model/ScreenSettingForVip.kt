/*
 * Holds a screen setting's title, type and level; toString prints a Bean-suffixed label.
 */
package ui.model

data class ScreenSettingForVip(
    val title: String, val type: Int, val level: Int,
) {
    override fun toString(): String =
        "ScreenSettingForVipBean(title=$title, type=$type, level=$level)"
}
