/*
 * Shows a fixed-width center popup for joining a QQ group, filling in the group number text and
 * loading its QR code image from the stored configuration. The add button tries to open the QQ app
 * with a deep link built from the group key and shows a short toast when the launch fails. The
 * close icon only dismisses the popup.
 */
package com.braberio.watermelon.main.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tracking.ViewClickTracker
import com.braberio.watermelon.core.model.config.QQGroupConfig
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.ViewIds
import com.lxj.xpopup.core.CenterPopupView
import app.resource.StringResources
import toast.ToastUtils
import app.privilio.DpUtils
import app.privilio.ImageLoadUtils

/**
 * 加入 QQ 群弹窗
 */
@SuppressLint("ViewConstructor")
class QQGroupDialog(context: Context) : CenterPopupView(context) {

    private lateinit var qqGroupConfig: QQGroupConfig

    override fun getImplLayoutId(): Int = LayoutResourceIds.dialog_qq_group

    /**
     * 275 dp is converted to pixels for the current screen density, for example 825 px at a
     * density of 3.
     */
    override fun getPopupWidth(): Int = DpUtils.dpToPx(context, 275)

    override fun onCreate() {
        findViewById<View>(ViewIds.btn_add_qq_group)!!.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            val launched = launchQqGroup(qqGroupConfig.qqGroupKey)
            if (!launched) {
                ToastUtils.showShort(StringResources.add_qq_group_failed)
            }
        }
        findViewById<View>(ViewIds.iv_close_dialog)!!.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            dismiss()
        }
        // 设置群号显示
        val tvQqGroupNumber = findViewById<TextView>(ViewIds.tv_qq_group_number)!!
        tvQqGroupNumber.text = tvQqGroupNumber.context.getString(StringResources.qq_group_number, qqGroupConfig.qqGroupNumber)
        // 设置二维码
        val ivQrCode = findViewById<ImageView>(ViewIds.iv_qr_code)!!
        ImageLoadUtils.loadWithCoil(ivQrCode, qqGroupConfig.qqGroupQRCode)
    }

    /**
     * 唤起 QQ 群（跳转群聊）
     */
    private fun launchQqGroup(key: String): Boolean {
        val intent = Intent()
        // The key is appended as is to the end of the already percent-encoded query, with no
        // further encoding.
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        try {
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    companion object
}
