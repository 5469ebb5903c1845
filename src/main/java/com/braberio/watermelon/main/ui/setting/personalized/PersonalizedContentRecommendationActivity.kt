/*
 * Shows a settings screen with one switch whose state is read from and written back to the default
 * MMKV store under one boolean key, so the choice survives restarts. The back button and the
 * switch each report to the click tracker before they act.
 */
package com.braberio.watermelon.main.ui.setting.personalized

import android.os.Bundle
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.main.databinding.ActivityPersonalizedContentRecommendationBinding
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import app.privilio.StatusBarHelper
import tracking.ViewClickTracker

@AndroidEntryPoint
class PersonalizedContentRecommendationActivity :
    BaseActivity<ActivityPersonalizedContentRecommendationBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setToolbar(this, binding.toolbar)
        StatusBarHelper.setLightMode(this, true)

        binding.toolbarBack.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            finish()
        }

        val mmkv = MMKV.defaultMMKV()
        // A missing key reads as false, so the switch starts off until the user turns it on.
        val isChecked = mmkv.getBoolean("key_personalized", false)
        binding.personalizedSwitch.isChecked = isChecked

        binding.personalizedSwitch.setOnCheckedChangeListener { button, checked ->
            ViewClickTracker.trackCheckedChanged(button, checked)
            // Each toggle is stored at once, with no separate save step.
            MMKV.defaultMMKV().putBoolean("key_personalized", checked)
        }
    }

    companion object
}
