package com.braberio.watermelon.core.base.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

/** 验证码输入框：输满 [codeLength] 位数字时回调 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnCodeFinishListener {
        fun onCodeChanged(view: View?, content: String?)
        fun onCodeComplete(view: View?, content: String?) {}
        fun onCodeFinish(view: View?, content: String?) {}
    }

    var codeLength = 6
    private var listener: OnCodeFinishListener? = null
    val editText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        letterSpacing = 0.5f
    }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                listener?.onCodeChanged(this@VerificationCodeView, code)
                if (code.length == codeLength) {
                    listener?.onCodeComplete(this@VerificationCodeView, code)
                    listener?.onCodeFinish(this@VerificationCodeView, code)
                }
            }
        })
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener?) {
        this.listener = listener
    }
}
