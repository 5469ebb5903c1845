/*
 * Collects a name and an ID card number, keeps the submit button enabled only while both fields
 * have text, and sends the trimmed values to the view model's authenticateIdentity inside
 * lifecycleScope. Each value the returned flow emits refreshes user info and shows the result
 * dialog. Closing the dialog opens AuthenticationInfoActivity with the name and a masked card
 * number, then finishes this screen. Failures come back through the error callback, which
 * dismisses loading and shows a toast. The loading indicator shown on submit is dismissed only in
 * one of these two paths.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.privilio.SpaceInputFilter
import app.privilio.StatusBarHelper
import app.nav.UrlConfig
import app.resource.StringResources
import com.braberio.watermelon.main.databinding.ActivitySettingAuthenticationBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import tracking.ViewClickTracker
import toast.ToastUtils

/**
 * 我的认证
 */
@AndroidEntryPoint
class AuthenticationActivity : Hilt_AuthenticationActivity<ActivitySettingAuthenticationBinding>() {

    /**
     * Created by viewModels(), so it is scoped to this activity and survives configuration
     * changes.
     */
    private val viewModel: AuthenticationViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupToolbar(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }
        bindInputWatchers()
        binding.authenticationSubmitCd.setOnClickListener {
            ViewClickTracker.trackClick(it)
            // Dismissed later either in showAuthenticationResult on success or in showErrorOnMain
            // on error.
            showLoading("实名中...")
            checkAuthentication()
        }
        // UrlConfig.baseUrl fills the format argument of the content string.
        binding.authContent.text =
            getString(StringResources.authentication_content_text, UrlConfig.baseUrl)
    }

    private fun bindInputWatchers(){
        // Both fields drop spaces through SpaceInputFilter, and the card field is also capped at
        // 18 characters, so longer input is cut off.
        binding.authenticationInputNameEt.filters = arrayOf(SpaceInputFilter())
        binding.authenticationInputCardEt.filters = arrayOf(
            SpaceInputFilter(),
            InputFilter.LengthFilter(18)
        )
        binding.authenticationInputNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each watcher reads the other field as well, so the button reflects both fields
            // whichever one changed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val cardText = binding.authenticationInputCardEt.text.toString()
                val enabled = !s.isNullOrEmpty() && cardText.isNotEmpty()
                binding.authenticationSubmitCd.isEnabled = enabled
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.authenticationInputCardEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val nameText = binding.authenticationInputNameEt.text.toString()
                val enabled = !s.isNullOrEmpty() && nameText.isNotEmpty()
                binding.authenticationSubmitCd.isEnabled = enabled
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun checkAuthentication() {
        // Values are trimmed for the request, while openInfoAndFinish later reads the untrimmed
        // text.
        val name = binding.authenticationInputNameEt.text.toString().trim()
        val idCard = binding.authenticationInputCardEt.text.toString().trim()

        lifecycleScope.launch {
            // The lambda receives an error message, and collect handles every value the flow
            // emits.
            viewModel.authenticateIdentity(name, idCard) { errorInfo ->
                showErrorOnMain(this@AuthenticationActivity, errorInfo)
            }.collect {
                // User info is refreshed before the dialog appears, so later screens can read the
                // updated data.
                viewModel.refreshUserInfo()
                showAuthenticationResult()
            }
        }
    }

    private fun showAuthenticationResult() {
        dismissLoading()

        // 显示认证结果弹窗
        AuthenticationResultDialog.show(this, onDismiss = {
            openInfoAndFinish()
        })
    }
    /**
     * Runs only from the dialog's onDismiss, after a successful authentication.
     */
    private fun openInfoAndFinish() {
        val name = binding.authenticationInputNameEt.text.toString()
        val idCardRaw = binding.authenticationInputCardEt.text.toString()

        // Mask the middle of the ID card number, keeping the first 3 and last 4 characters
        val mosicCard = if (idCardRaw.length >= 8) {
            // For 18 characters, positions 3 up to 14 are replaced by 11 stars, which is 18 minus
            // 7. At 8 characters, a single star replaces position 3.
            idCardRaw.replaceRange(
                3,
                idCardRaw.length - 4,
                "*".repeat(idCardRaw.length - 7)
            )
        } else {
            // Input shorter than 8 characters is passed on unmasked.
            idCardRaw
        }

        AuthenticationInfoActivity.start(this, name, mosicCard)
        // Finishing here means Back from the info screen does not return to the form.
        finish()
    }

    private fun showErrorOnMain(activity: AuthenticationActivity, errorInfo: String) {
        // Switches to the main dispatcher for the UI calls and blocks the calling thread until
        // they finish.
        runBlocking(Dispatchers.Main) {
            activity.dismissLoading()
            ToastUtils.show(errorInfo)
        }
    }

    companion object {
        /**
         * Starts the form without extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthenticationActivity::class.java))
        }
    }
}
