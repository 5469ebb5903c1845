/*
 * Holds an image id, a title and a settings-visibility flag; toString prints a Bean-suffixed
 * label.
 */
package ui.model

data class GameOperationMode(
    val imageId: Int,
    val title: String,
    val isShowSetting: Boolean
) {
    override fun toString(): String =
        "GameOperationModeBean(imageId=$imageId, title=$title, isShowSetting=$isShowSetting)"
}
