package display

import me.jessyan.autosize.AutoSizeConfig

/**
 * Whether screens adapt their density through AutoSize: on unless AutoSize has been stopped.
 */
object AutoSizeSwitch {
    @JvmStatic
    fun isAutoSizeEnabled(): Boolean = !AutoSizeConfig.getInstance().isStop
}
