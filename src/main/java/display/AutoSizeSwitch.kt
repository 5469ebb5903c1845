package display

import me.jessyan.autosize.AutoSizeConfig

object AutoSizeSwitch {
    /** AutoSize adapts the density once a design size has been configured. */
    fun isAutoSizeEnabled(): Boolean = AutoSizeConfig.getInstance().designWidthInDp > 0
}
