/*
 * Back-press callback that first asks the lambda, and when it returns false, passes the press on
 * to the activity's other enabled callbacks.
 */
package com.braberio.watermelon.core.base.ui.fragment

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(
    private val onBackPressed: () -> Boolean,
    private val fragment: BaseBindingFragment<*>
): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!onBackPressed.invoke()) {
            val activity = fragment.activity ?: return
            // 暂时停用自身，把返回事件交给其他回调处理
            isEnabled = false
            try {
                activity.onBackPressedDispatcher.onBackPressed()
            } finally {
                // Re-enabled in finally, so later presses reach the lambda again even if the
                // dispatch throws.
                isEnabled = true
            }
        }
    }
}
