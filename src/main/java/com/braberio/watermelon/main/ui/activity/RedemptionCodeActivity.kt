/*
 * Screen where the user types a code and submits it for redemption. initView wires up the back
 * button, the input filter and the submit button. A tap on submit reads the field text. If the
 * text is non-empty, it launches a coroutine that calls the view model and shows each emitted
 * message as a toast. If the field is empty, it only shows a warning. The keyboard is raised
 * shortly after every resume and hidden on every pause.
 */
package com.braberio.watermelon.main.ui.activity

import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.main.databinding.ActivityRedemptionCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tracking.ViewClickTracker
import toast.ToastUtils
import app.privilio.SpaceInputFilter
import app.privilio.StatusBarHelper

/** 兑换码兑换：兑换码不能为空。 */
@AndroidEntryPoint
@Route(path = "/main/activity/redemption_code")
class RedemptionCodeActivity : Hilt_RedemptionCodeActivity<ActivityRedemptionCodeBinding>() {

    private val viewModel: RedeemViewModel by viewModels()

    override fun initView(savedInstanceState: android.os.Bundle?) {
        setupToolbar()
        setupInput()
        setupSubmit()
    }

    override fun onResume() {
        super.onResume()
        // Posted on the field with a 200 ms delay, so it runs after onResume returns; this happens
        // on every resume, including when the user comes back from another screen.
        binding.editRedemptionCode.postDelayed({
            showKeyboard()
        }, 200)
    }

    private fun showKeyboard() {
        binding.editRedemptionCode.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editRedemptionCode, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, currentFocus is null and no hide request is made; the focused
        // view's window token names the window to hide the keyboard from.
        currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun setupToolbar() {
        StatusBarHelper.applyToolbarInset(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }
    }

    private fun setupInput() {
        // Assigning a new array replaces any filters set in the layout, so SpaceInputFilter
        // becomes the only filter.
        binding.editRedemptionCode.filters = arrayOf(SpaceInputFilter())
    }

    private fun setupSubmit() {
        binding.btnSubmit.setOnClickListener {
            ViewClickTracker.trackClick(it)
            val code = binding.editRedemptionCode.text.toString()
            // Only emptiness is checked before sending; each tap starts a new collection, so
            // repeated taps send repeated requests.
            if (code.isNotEmpty()) {
                // The collection belongs to lifecycleScope and is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch {
                    viewModel.redeemCode(
                        code,
                        { logCode(it) },
                    ).collect { message ->
                        ToastUtils.show(message)
                    }
                }
            } else {
                ToastUtils.showWarning("兑换码不能为空")
            }
        }
    }

    /**
     * Passed to redeemCode as a callback; it toasts whatever string it receives.
     */
    private fun logCode(code: String) {
        ToastUtils.show(code)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard raised in onResume, so it does not stay up when the user leaves this
        // screen.
        hideKeyboard()
    }
}
