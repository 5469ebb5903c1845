/*
 * Runs the one-key login flow from OneKeyLoginManager and turns its outcome into an activity
 * result for whoever launched it through start. Every callback goes through finishWithResult,
 * which delivers only the first outcome. On success, both tokens are returned as extras. On a
 * failure, devices that ChinaRegionFlags reports as CN get result code 3 with the failure code and
 * message, while other devices get a toast and RESULT_CANCELED. Switching to another method
 * returns code 2.
 */
package com.braberio.watermelon.login.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.analytics.GameAnalytics
import app.onekey.OneKeyLoginManager
import com.braberio.watermelon.core.common.queue.ChinaRegionFlags
import com.braberio.watermelon.login.databinding.ActivityOneKeyLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import toast.ToastUtils

@AndroidEntryPoint
class OneKeyLoginActivity : Hilt_OneKeyLoginActivity<ActivityOneKeyLoginBinding>() {

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Set by the first finishWithResult call so that later callbacks cannot overwrite the result.
     */
    private var resultDelivered = false

    private fun finishWithResult(resultCode: Int, data: Intent? = null) {
        if (resultDelivered) return
        resultDelivered = true
        setResult(resultCode, data)
        // The result is set either way, but finish is skipped if the activity is already finishing
        // or destroyed.
        if (!isFinishing && !isActivityDestroyed()) {
            finish()
        }
    }

    private fun isActivityDestroyed(): Boolean {
        return isDestroyed
    }

    override fun initView(savedInstanceState: Bundle?) {
        GameAnalytics.trackLoginPage("onekey_login")
        OneKeyLoginManager.startOneKeyLogin(
            activity = this,
            onSuccess = { ydToken, accessToken ->
                val data = Intent().apply {
                    putExtra("extra_access_token", accessToken)
                    putExtra("extra_yd_token", ydToken)
                }
                finishWithResult(RESULT_OK, data)
            },
            onFailure = { code, msg ->
                if (ChinaRegionFlags.isCnDevice()) {
                    val data = Intent().apply {
                        putExtra("fail_code", code.toString())
                        // A null message is stored as an empty string.
                        putExtra("fail_msg", msg ?: "")
                    }
                    finishWithResult(3, data)
                } else {
                    ToastUtils.show("一键登录失败($code) ${msg ?: ""}")
                    finishWithResult(Activity.RESULT_CANCELED)
                }
            },
            onSwitchToOther = {
                finishWithResult(2)
            },
            onCancel = {
                finishWithResult(Activity.RESULT_CANCELED)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the auth page whenever this activity is destroyed, including after a result has
        // been delivered.
        OneKeyLoginManager.quitAuthPage()
    }

    companion object {
        /**
         * Uses startActivityForResult so the codes set by finishWithResult reach the launching
         * activity.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, OneKeyLoginActivity::class.java)
            activity.startActivityForResult(
                intent,
                40961
            )
        }
    }
}
