/*
 * Lists the supported languages with the current one marked, and applies a tapped language through
 * LanguageManager. The adapter gets its labels and current selection before it is attached to the
 * RecyclerView. Each tap moves the mark to the tapped code. Only when changeLanguage reports a
 * change does the screen toast success, open the main screen and finish; otherwise it stays open
 * with a no-change toast.
 */
package com.braberio.watermelon.main.ui.setting.language

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.main.databinding.ActivityLanguageSettingBinding
import app.privilio.StatusBarHelper
import app.language.LanguageAdapter
import app.resource.StringResources
import app.settings.AppLanguage
import app.settings.LanguageManager
import tracking.ViewClickTracker
import toast.ToastUtils as ToastHelper

/**
 * 语言设置：选择后切换语言，切换成功则返回主页
 */
@Route(path = "/main/activity/language_setting")
class LanguageSettingActivity : BaseActivity<ActivityLanguageSettingBinding>() {

    /**
     * Assigned in setupLanguageList during initView; the click handler later reads items from it
     * by position.
     */
    private lateinit var languageAdapter: LanguageAdapter

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setToolbar(this, binding.toolbar)
        StatusBarHelper.setLightMode(this, true)

        // 返回按钮：点击直接回退
        binding.toolbarBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }

        setupLanguageList()
    }

    private fun setupLanguageList() {
        // Captured once and reused by the click handler to read and change the language.
        val context = applicationContext
        // toList copies supportedLanguages into a List for the adapter, and displayName supplies
        // each row's label.
        val languages = LanguageManager.supportedLanguages.toList()
        languageAdapter = LanguageAdapter(languages) { displayName(it) }

        // getCurrentLanguage is an extension on Context declared inside LanguageManager, so with
        // brings it into scope.
        val currentLanguage = with(LanguageManager) { context.getCurrentLanguage() }
        languageAdapter.setSelectedCode(currentLanguage.languageCode)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = languageAdapter

        // 点击即切换语言，切换成功后返回主页
        languageAdapter.setOnItemClickListener { _, _, position ->
            val selectedLanguage = languageAdapter.getItem(position)
            // A null item for the position makes the tap do nothing.
            selectedLanguage?.let { language ->
                val changed = LanguageManager.changeLanguage(context, language)
                // The mark moves to the tapped code whether or not the language actually changed.
                languageAdapter.setSelectedCode(language.languageCode)
                if (changed) {
                    ToastHelper.show(getString(StringResources.language_switch_success))
                    // 切换成功，返回主页
                    MainServiceProvider.toMain(this)
                    finish()
                } else {
                    ToastHelper.show(getString(StringResources.language_switch_no_change))
                }
            }
        }
    }

    /**
     * Labels are keyed on the lower-cased code: "ZH" gives 简体中文, "vi" gives Tiếng Việt, and any
     * other code, such as "fr", falls back to English.
     */
    private fun displayName(language: AppLanguage): String =
        when (language.languageCode.lowercase()) {
            "zh" -> "简体中文"
            "vi" -> "Tiếng Việt"
            else -> "English"
        }
}
