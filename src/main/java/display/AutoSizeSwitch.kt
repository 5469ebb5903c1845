package display

/** Whether screens adapt their density with AutoSize (on unless a caller turns it off). */
object AutoSizeSwitch {
    @Volatile
    private var enabled = true

    @JvmStatic
    fun isAutoSizeEnabled(): Boolean = enabled

    @JvmStatic
    fun setAutoSizeEnabled(value: Boolean) {
        enabled = value
    }
}
