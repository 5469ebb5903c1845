/*
 * Describes one key configuration entry: its config text, author, and flags for ownership, use and
 * editing; every field has a default, so it can be built with no arguments.
 */
package ui.model

data class KeyConfigItem(
    val name: String = "",
    val isOfficial: Boolean = false,
    val authorName: String = "",
    val isInUse: Boolean = false,
    val keyboardConfig: String = "",
    val isAddPlaceholder: Boolean = false,
    val type: Int = 0,
    val isEditable: Boolean = false
) {
    /**
     * The label names KeyConfigItemBean, not the class's own name.
     */
    override fun toString(): String =
        "KeyConfigItemBean(name=$name, isOfficial=$isOfficial, authorName=$authorName, isInUse=$isInUse, " +
            "keyboardConfig=$keyboardConfig, isAddPlaceholder=$isAddPlaceholder, type=$type, isEditable=$isEditable)"
}
