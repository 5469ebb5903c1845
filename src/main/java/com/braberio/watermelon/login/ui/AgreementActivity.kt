/*
 * Shows the privacy policy or the user agreement as plain text read from the app assets, picking
 * the file from the agreement type extra and the current language.
 */
package com.braberio.watermelon.login.ui

import android.os.Bundle
import app.privilio.StatusBarHelper
import app.resource.StringResources
import app.settings.LanguageManager
import com.braberio.watermelon.login.databinding.ActivityAgreementBinding
import tracking.ViewClickTracker
import logging.AppLog

class AgreementActivity : Hilt_AgreementActivity<ActivityAgreementBinding>() {

    companion object {}

    override fun initView(savedInstanceState: Bundle?) {
        // Light status bar
        StatusBarHelper.setStatusBarLight(this, true)
        StatusBarHelper.setupToolbar(this, binding.toolBarLayout)

        // A missing extra defaults to 1, the privacy policy; any value other than 1 or 2 leaves
        // the title and content as laid out.
        val agreementType = intent.getIntExtra("agreement_type", 1)

        binding.ivBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }

        when (agreementType) {
            1 -> {
                binding.tvTitle.text = getString(StringResources.login_privacy_agreement)
                val content = loadAgreementText("privacy_policy")
                binding.tvContent.text = content
            }
            2 -> {
                binding.tvTitle.text = getString(StringResources.login_user_agreement)
                val content = loadAgreementText("user_agreement")
                binding.tvContent.text = content
            }
        }
    }

    private fun loadAgreementText(filePrefix: String): String {
        val lang = LanguageManager.getCurrentLanguageCode(this)
        // Only zh and vi have their own files; every other code maps to en, so fr reads
        // privacy_policy_en.txt.
        val targetLang = when (lang) {
            "zh", "vi" -> lang
            else -> "en"
        }
        
        val fileName = "${filePrefix}_${targetLang}.txt"

        return try {
            assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            AppLog.e("Failed to load agreement file: $fileName", e)
            // If the language file fails, English is tried, then a fixed message is returned, so
            // the method never throws and the screen always shows some text; for en this retries
            // the same file.
            try {
                // Fallback to English
                val fallbackFile = "${filePrefix}_en.txt"
                assets.open(fallbackFile).bufferedReader().use { it.readText() }
            } catch (e2: Exception) {
                AppLog.e("Failed to load fallback agreement file", e2)
                "Failed to load agreement content."
            }
        }
    }
}
