/*
 * Shows a payment web page in a bottom popup by hosting a WebFragment in the popup's fragment
 * container. The companion show function first checks for a FragmentActivity context and for user
 * info. It then builds the payment URL from payUrl plus user, entrance and device parameters, and
 * passes it in a Bundle along with a fixed height. onCreate creates the WebFragment, maps its
 * three events to the optional StubCallbacks plus a dismiss, and commits it into the activity.
 * onDismiss removes the fragment again, and getMaxHeight turns the stored dp height into pixels.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.enums.PopupAnimation
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.main.ui.web.WebFragment
import com.lxj.xpopup.core.BottomPopupView
import app.device2.DeviceIdManager
import me.jessyan.autosize.utils.AutoSizeUtils
import app.nav.StubCallbacks
import com.lxj.xpopup.XPopup as LoadingPopupFactory
import app.resource.IdRes
import app.resource.LayoutRes
import app.settings.UserManager

class PayWebBottomDialog(
    context: Context,
    private val bundle: Bundle,
    private val payWebBottomDialogListener: StubCallbacks?
) : BottomPopupView(context) {

    /**
     * Null when the popup gets a context that is not a FragmentActivity; onCreate and onDismiss
     * both check it before touching fragments.
     */
    private val activity = context as? FragmentActivity
    /**
     * onDismiss checks isInitialized, because onCreate returns before setting it when activity is
     * null.
     */
    private lateinit var webFragment: WebFragment

    companion object {
        /**
         * 打开支付弹窗
         * @param context 上下文，必须是 FragmentActivity
         * @param payEntranceAppBean 支付入口数据
         * @param payWebBottomDialogListener 事件回调监听
         * @param head 拼接到支付链接中的 head 参数
         * @return 弹窗实例；context 不是 FragmentActivity 或用户信息为空时返回 null
         */
        fun show(
            context: Context,
            payEntranceAppBean: PayEntranceAppBean,
            payWebBottomDialogListener: StubCallbacks? = null,
            head: Int = 0
        ): PayWebBottomDialog?{
            if (context !is FragmentActivity) {
                Log.e("PayWebBottomDialog", "showPayDialog requires FragmentActivity context")
                return null
            }

            val userInfo = UserManager.userInfo
            if (userInfo == null) {
                Log.e("PayWebBottomDialog", "showPayDialog aborted: user info is empty")
                return null
            }

            val userId = userInfo.userId
            // The device ID from DeviceIdManager is sent as channel_id.
            val quDao = DeviceIdManager.getInstance().deviceId
            val payUrl = payEntranceAppBean.payUrl
            val subscribeId = payEntranceAppBean.activeId
            val title = payEntranceAppBean.payName
            val position = payEntranceAppBean.position
            val adId = payEntranceAppBean.id

            val bundle = Bundle()
            // Each parameter starts with &, so it continues whatever query payUrl already has;
            // values are added as they are, so the default head 0 gives &head=0.
            bundle.putString(
                "extra_url",
                (payUrl + "&userid=" + userId +
                        "&user_type=" + "" +
                        "&id=" + subscribeId +
                        "&head=" + head +
                        "&title=" + title +
                        "&channel_id=" + quDao +
                        "&position=" + position +
                        "&adId=" + adId)
            )
            // The value is in dp; getMaxHeight converts it to pixels, and a stored 0 would fall
            // back to the default height.
            bundle.putFloat("dialog_height", 540f)
            bundle.putParcelable("PAY_ENTRANCE_APP_DATA", payEntranceAppBean)

            // Back press, touch outside and drag are all turned off, so the popup closes only
            // through dismiss calls such as the WebFragment listener below; show() returns the
            // popup view, which is cast back to this class.
            return LoadingPopupFactory.Builder(context)
                .dismissOnBackPressed(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(PayWebBottomDialog(context, bundle, payWebBottomDialogListener))
                .show() as PayWebBottomDialog
        }
    }

    override fun getImplLayoutId(): Int = LayoutRes.dialog_pay_web_bottom

    override fun onCreate() {

        if (activity == null) {
            Log.e("PayWebBottomDialog", "PayWebBottomDialog requires FragmentActivity context")
            dismiss()
            return
        }

        // A missing URL becomes an empty string instead of null.
        val url = bundle.getString("extra_url").orEmpty()
        webFragment = WebFragment.newInstance(url, 1)

        // Each event tells the caller, if a listener was given, and then closes the popup: payment
        // success maps to onStart, an unknown command maps to onFailure with its info, and back
        // maps to onStop.
        webFragment.setDialogListener(object : WebFragment.DialogListener {
            override fun onPaySuccess() {
                payWebBottomDialogListener?.onStart()
                dismiss()
            }

            override fun onUnknownCommand(info: String) {
                payWebBottomDialogListener?.onFailure(info)
                dismiss()
            }

            override fun back() {
                payWebBottomDialogListener?.onStop()
                dismiss()

            }
        })

        // Replaces whatever is in IdRes.fragment_container and records the change on the back
        // stack under the WebFragment class name; commit runs asynchronously.
        activity.supportFragmentManager
            .beginTransaction()
            .run {
                replace(IdRes.fragment_container, webFragment)
                setReorderingAllowed(true)
                addToBackStack(WebFragment::class.simpleName)
                commit()
            }
    }

    /**
     * Removes the fragment from the activity when the popup closes, and does nothing if onCreate
     * never created it.
     */
    override fun onDismiss() {
        val fragmentActivity = activity ?: return
        if (!::webFragment.isInitialized) return
        fragmentActivity.supportFragmentManager
            .beginTransaction().remove(webFragment).commit()
    }

    override fun getMaxHeight(): Int {
        val f = bundle.getFloat("dialog_height")
        // A stored 0 falls back to the parent's popup height; otherwise the dp value, such as 540,
        // is converted to pixels for the current screen.
        return if (f == 0f) super.getPopupHeight() else AutoSizeUtils.dp2px(context, f)
    }
}
