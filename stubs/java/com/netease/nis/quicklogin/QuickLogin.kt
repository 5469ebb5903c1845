// Stand-in for the NetEase Yidun QuickLogin SDK (carrier one-key login), which no registry serves, and for the carrier
// behind it: the pre-login reads the SIM's own number from the telephony service (the carrier's answer), and the
// one-pass token it then hands out is what the stand-in server's /v1/base/oneclick/login turns into that account.
package com.netease.nis.quicklogin

import android.content.Context
import android.telephony.TelephonyManager
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import java.util.UUID

class QuickLogin private constructor() {
    private var context: Context? = null
    private var businessId: String? = null
    private var number: String? = null
    var uiConfig: UnifyUiConfig? = null
        private set

    fun init(context: Context, businessId: String) {
        this.context = context.applicationContext
        this.businessId = businessId
    }

    fun setUnifyUiConfig(config: UnifyUiConfig) {
        uiConfig = config
    }

    fun prefetchMobileNumber(listener: QuickLoginPreMobileListener) {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val line = runCatching { tm?.line1Number }.getOrNull()?.filter { it.isDigit() }?.takeLast(11)
        if (businessId == null || line.isNullOrEmpty()) {
            number = null
            listener.onGetMobileNumberError(null, 1001, if (businessId == null) "not initialized" else "no SIM number")
            return
        }
        number = line
        listener.onGetMobileNumberSuccess(ydToken(line), line.replaceRange(3, minOf(7, line.length), "****"))
    }

    fun onePass(listener: QuickLoginTokenListener) {
        val line = number
        if (line == null) {
            listener.onGetTokenError(null, 1002, "prefetch first")
            return
        }
        listener.onGetTokenSuccess(ydToken(line), UUID.randomUUID().toString())
    }

    fun quitActivity() {}

    /** The carrier's token for one number: the same number always gives the same token. */
    private fun ydToken(line: String) = UUID.nameUUIDFromBytes("$businessId:$line".toByteArray()).toString()

    companion object {
        private val instance = QuickLogin()
        @JvmStatic
        fun getInstance(): QuickLogin = instance
    }
}
