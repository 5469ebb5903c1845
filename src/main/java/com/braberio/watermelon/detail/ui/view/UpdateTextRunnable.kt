/*
 * A posted task that, when run, applies collapsed-text trimming to its ReadMoreTextView.
 */
package com.braberio.watermelon.detail.ui.view

/**
 * @description 更新文本任务
 */
internal class UpdateTextRunnable(
    private val textView: ReadMoreTextView
) : Runnable {

    override fun run() {
        ReadMoreTextView.refresh(textView)
    }
}
