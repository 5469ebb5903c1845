/*
 * Displays the name and masked ID card that the start method puts into the intent extras. The
 * update link opens AuthenticationPhoneActivity and closes this screen.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.privilio.StatusBarHelper
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.main.databinding.ActivityAuthenticationInfoBinding
import tracking.ViewClickTracker

class AuthenticationInfoActivity : BaseActivity<ActivityAuthenticationInfoBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupToolbar(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }
        binding.authenticationUpdateInfoTv.setOnClickListener {
            ViewClickTracker.trackClick(it)
            // Finishing after the start keeps this screen off the back stack.
            AuthenticationPhoneActivity.start(this)
            finish()
        }

        // If the activity was launched without these extras, the values are null and the text
        // views show nothing.
        binding.authenticationInfoNameTv.text = intent?.getStringExtra(EXTRA_NAME)
        binding.authenticationInfoCardTv.text = intent?.getStringExtra(EXTRA_ID_CARD)
    }


    companion object {
        fun start(context: Context, name: String, idCard: String) {
            val intent = Intent(context, AuthenticationInfoActivity::class.java).apply {
                putExtra(EXTRA_NAME, name)
                putExtra(EXTRA_ID_CARD, idCard)
            }
            context.startActivity(intent)
        }

        /**
         * The keys are private, so only start can write the extras that initView reads.
         */
        private val EXTRA_NAME = "extra_name"
        private val EXTRA_ID_CARD = "idCard"
    }

}
