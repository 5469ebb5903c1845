package tutorial

import callback.Action2

/**
 * 模式选择接口
 */
interface ModeSelector {

    /**
     * 展示模式选择界面
     */
    fun showModeSelection(showWelcome: Boolean)

    /**
     * 选择模式，默认不处理并返回 false
     */
    fun selectMode(onModeSelected: Action2<Unit>): Boolean = false
}
