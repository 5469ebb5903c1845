package strings

/** Small string checks used by the upgrade and billing screens. */
object StringUtils {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** The text cut to at most maxLength characters. */
    @JvmStatic
    fun truncate(text: String?, maxLength: Int): String? =
        if (text == null || text.length <= maxLength) text else text.substring(0, maxLength)
}
