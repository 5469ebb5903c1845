package display

import me.jessyan.autosize.AutoSizeConfig

/**
 * Whether AutoSize adapts screens now: on until AutoSizeConfig is stopped.
 */
object AutoSizeSwitch {
    fun isAutoSizeEnabled(): Boolean = !AutoSizeConfig.getInstance().isStop
}
