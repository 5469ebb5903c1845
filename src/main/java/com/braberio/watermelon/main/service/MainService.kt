/*
 * Implements the main-module service: it routes to the home screen, opens the pay bottom dialog
 * and the authentication dialog, and builds the buy-points intent. Only the pay dialog keeps
 * state. Its reference is cleared by each of its three callbacks and by dismissPayWebBottomDialog.
 */
package com.braberio.watermelon.main.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.service.IMainService
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.main.ui.dialog.AuthenticationDialog
import com.braberio.watermelon.main.ui.dialog.PayWebBottomDialog
import com.braberio.watermelon.main.ui.vip.BuyPointsActivity
import app.nav.StubCallbacks
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/main/service/home")
class MainService : IMainService {

    var payWebBottomDialog: PayWebBottomDialog? = null

    override fun init(context: Context?) {
    }

    override fun toMain(context: Context) {
        // NEW_TASK lets this start from a non-activity Context, and the zero transitions turn off
        // the enter and exit animations.
        ARouter.getInstance().build("/main/activity/home")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(0,0)
            .navigation(context)
    }

    override fun showPayWebBottomDialog(context: Context, payEntranceAppBean: PayEntranceAppBean, dismiss: () -> Unit, buySuccess: () -> Unit, infoCallback: (String) -> Unit) {
        // Each callback runs the caller's lambda first and then forgets the dialog: onStart calls
        // buySuccess, onStop calls dismiss and onFailure passes its text to infoCallback.
        payWebBottomDialog = PayWebBottomDialog.show(context, payEntranceAppBean, object : StubCallbacks() {
            override fun onStart() {
                buySuccess()
                payWebBottomDialog = null
            }

            override fun onStop() {
                dismiss()
                payWebBottomDialog = null
            }
            override fun onFailure(info: String) {
                infoCallback(info)
                payWebBottomDialog = null
            }
        })
    }

    override fun dismissPayWebBottomDialog() {
        payWebBottomDialog?.dismiss()
        payWebBottomDialog = null
    }

    override fun showAuthenticationDialog(context: Context) {
        AuthenticationDialog.show(context) {
        }
    }

    override fun buyPointsIntent(context: Context, source: String, gameId: String): Intent {
        // Only builds the intent; the caller decides how to start it.
        return BuyPointsActivity.createIntent(context, source, gameId)
    }
}
