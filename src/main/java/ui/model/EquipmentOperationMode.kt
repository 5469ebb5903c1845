/*
 * Holds an icon id and a title; toString prints a Bean-suffixed label.
 */
package ui.model

data class EquipmentOperationMode(
    val iconId: Int,
    val titleInfo: String
) {
    override fun toString(): String =
        "EquipmentOperationModeBean(iconId=$iconId, titleInfo=$titleInfo)"
}
