// Stand-in for the NetEase Yidun QuickLogin SDK's listeners (com.netease.nis.quicklogin.listener), which no registry serves.
package com.netease.nis.quicklogin.listener

import org.json.JSONObject

interface QuickLoginListener {
    fun onGetMobileNumberSuccess(ydToken: String?, mobileNumber: String?) {}
    fun onGetMobileNumberError(ydToken: String?, code: Int, msg: String?) {}
    fun onGetTokenSuccess(ydToken: String?, accessToken: String?) {}
    fun onGetTokenError(ydToken: String?, code: Int, msg: String?) {}
    fun onCancelGetToken() {}
    fun onExtendMsg(jsonObject: JSONObject?): Boolean = false
}

interface QuickLoginPreMobileListener : QuickLoginListener

interface QuickLoginTokenListener : QuickLoginListener
