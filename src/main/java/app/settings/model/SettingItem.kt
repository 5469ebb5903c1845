/*
 * Holds a setting row's icon, name, tag and optional description.
 */
package app.settings.model

/**
 * 设置项实体类
 */
class SettingItem(
    private val icon: Int,
    val itemName: String,
    val tag: String,
    val desc: String? = null
) {

    companion object {
    }
}
