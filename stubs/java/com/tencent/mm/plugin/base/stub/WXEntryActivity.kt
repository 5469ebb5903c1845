// Stand-in for the WeChat app, a host that is not here: the entry activity that the WeChat OpenSDK's sendReq starts.
// It answers an auth request (SendAuth.Req) as the app does, with an authorization code sent back through the SDK's
// own channel to the caller's <package>.wxapi.WXEntryActivity; the stand-in server exchanges the code at
// /v1/base/login/auth. Any other request is closed unanswered.
package com.tencent.mm.plugin.base.stub

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.util.UUID

class WXEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val caller = extras.getString("_mmessage_appPackage")
        if (caller != null && extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
            val req = SendAuth.Req(extras)
            val resp = SendAuth.Resp().apply {
                transaction = req.transaction
                state = req.state
                errCode = BaseResp.ErrCode.ERR_OK
                code = UUID.randomUUID().toString().replace("-", "")
            }
            val bundle = Bundle().apply {
                resp.toBundle(this)
                putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
            MMessageActV2.send(this, MMessageActV2.Args().apply {
                targetPkgName = caller
                content = "weixin://sendresp"
                this.bundle = bundle
            })
        }
        finish()
    }
}
