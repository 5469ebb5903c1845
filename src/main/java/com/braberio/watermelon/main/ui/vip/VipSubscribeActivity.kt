package com.braberio.watermelon.main.ui.vip

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.braberio.watermelon.core.model.order.OrderCreateResponse
import com.braberio.watermelon.core.model.order.OrderStatusResponse
import com.braberio.watermelon.core.model.order.ProductInfo
import com.braberio.watermelon.main.DrawableResourceIds
import com.braberio.watermelon.main.databinding.ActivityVipSubscribeBinding
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tracking.ViewClickTracker
import app.nav.WebNavigator
import app.nav.UrlConfig.WebUrls
import app.resource.DrawableRes
import app.resource.StringResources
import app.settings.UserManager
import toast.ToastUtils

@Route(path = "/main/activity/vip_subscribe")
class VipSubscribeActivity : Hilt_VipSubscribeActivity<ActivityVipSubscribeBinding>() {

    /**
     * Its LiveData fields (product, created order, order status, error) are the only way results
     * reach this screen; each is observed in initView.
     */
    private val viewModel: VipSubscribeViewModel by viewModels()

    /**
     * Built on the first order with a non-empty pay URL and reused for later orders until
     * onDestroy destroys it.
     */
    private var payWebView: WebView? = null
    /**
     * The polling loop reads this on every tick, so a newer order replaces the order being polled.
     */
    private var currentOrderNo: String? = null
    /**
     * Holds the single polling loop: a new order cancels the old loop before starting one, and a
     * status of 2 cancels it.
     */
    private var orderPollingJob: Job? = null
    /**
     * Holds either "wechat" or "alipay"; it is passed as is to createOrder and decides which
     * button updatePaymentMethodUi highlights.
     */
    private var selectedPayType: String = "wechat"

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener { onBackClicked(it) }

        val userInfo = UserManager.userInfo
        binding.tvUserName.text = userInfo?.nickname ?: ""
        binding.tvUserId.text = getString(StringResources.vip_user_id, userInfo?.userId ?: "")

        viewModel.createOrderResult.observe(this) { onOrderCreated(it) }
        viewModel.orderStatus.observe(this) { onOrderStatusChanged(it) }
        viewModel.errorMessage.observe(this) { onPayErrorReceived(it) }
        viewModel.dayProduct.observe(this) { onProductLoaded(it) }

        // Resets to wechat and repaints the buttons, so the UI matches the field before any click.
        selectedPayType = "wechat"
        binding.btnWechat.setOnClickListener { onWechatSelected(it) }
        binding.btnAlipay.setOnClickListener { onAlipaySelected(it) }
        updatePaymentMethodUi()

        binding.clOfferPill.setOnClickListener { onOfferPillClicked(it) }

        viewModel.fetchProducts()

        // 设置协议文本
        val textColor = Color.parseColor("#666666")
        val brightColor = Color.parseColor("#00FFCD")
        // Builds one text with two click spans; false turns off the underline on the link parts.
        SpanUtils.with(binding.tvAgreement)
            .append("开通会员即表示接受")
            .setForegroundColor(textColor)
            .append("《用户协议》")
            .setClickSpan(brightColor, false) { onUserAgreementClicked(it) }
            .append("和")
            .setForegroundColor(textColor)
            .append("《隐私协议》")
            .setClickSpan(brightColor, false) { onPrivacyPolicyClicked(it) }
            .create()
    }

    private fun onBackClicked(view: View) {
        ViewClickTracker.trackClick(view)
        finish()
    }

    private fun onOfferPillClicked(view: View) {
        ViewClickTracker.trackClick(view)
        // Reads the product at click time. If fetchProducts has not delivered yet, no order is
        // made, and the loading view shown otherwise stays until a pay app opens, the 3 second
        // timer ends or an error arrives.
        val product = viewModel.dayProduct.value
        if (product != null) {
            showDefaultLoading()
            viewModel.createOrder(product.id, selectedPayType)
        } else {
            ToastUtils.showShort("Loading products...")
        }
    }

    private fun onUserAgreementClicked(view: View) {
        ViewClickTracker.trackClick(view)
        WebNavigator.openWebPage(WebUrls.userProtocolUrl)
    }

    private fun onPrivacyPolicyClicked(view: View) {
        ViewClickTracker.trackClick(view)
        WebNavigator.openWebPage(WebUrls.privacyPolicyUrl)
    }

    private fun onAlipaySelected(view: View) {
        ViewClickTracker.trackClick(view)
        selectedPayType = "alipay"
        updatePaymentMethodUi()
    }

    private fun onWechatSelected(view: View) {
        ViewClickTracker.trackClick(view)
        selectedPayType = "wechat"
        updatePaymentMethodUi()
    }

    private fun onOrderCreated(response: OrderCreateResponse?) {
        if (response == null) return
        // With an empty pay URL nothing is loaded or polled; only the loading view is closed.
        if (response.payUrl.isNotEmpty()) {
            // 动态创建 WebView
            if (payWebView == null) {
                payWebView = WebView(this).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            val url = request?.url?.toString() ?: return false
                            if (!url.startsWith("weixin://") && !url.startsWith("alipays://") && !url.startsWith(
                                    "alipay://"
                                )
                            ) {
                                return super.shouldOverrideUrlLoading(view, request)
                            }
                            dismissLoading()
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                startActivity(intent)
                            } catch (e: Exception) {
                                ToastUtils.showShort("未安装对应的支付应用")
                            }
                            return true
                        }

                        // Same logic for older platform versions that call only the String
                        // overload.
                        @Suppress("deprecation")
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            url: String?
                        ): Boolean {
                            val targetUrl = url ?: return false
                            if (!targetUrl.startsWith("weixin://") && !targetUrl.startsWith("alipays://") && !targetUrl.startsWith(
                                    "alipay://"
                                )
                            ) {
                                return super.shouldOverrideUrlLoading(view, url)
                            }
                            dismissLoading()
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                                startActivity(intent)
                            } catch (e: Exception) {
                                ToastUtils.showShort("未安装对应的支付应用")
                            }
                            return true
                        }
                    }
                }
            }

            // 触发支付跳转
            payWebView?.let { ViewClickTracker.loadUrl(it, response.payUrl) }

            currentOrderNo = response.orderNo
            // Clearing the value stops the same order from being handled again if an observer is
            // attached later; the handler returns early on null.
            viewModel.createOrderResult.value = null

            // Closes the loading view after 3 seconds even if no payment app was opened.
            CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
                dismissLoading()
            }

            // 取消上一次的轮询任务，重新开始轮询订单状态
            orderPollingJob?.cancel()
            // 21 ticks × 3000 ms gives about 63 seconds of checks, the first one 3 seconds after
            // the order. After the last tick polling stops with no message.
            orderPollingJob = CoroutineScope(Dispatchers.Main).launch {
                repeat(21) {
                    delay(3000)
                    currentOrderNo?.let { viewModel.checkOrderStatus(it) }
                }
            }
        } else {
            dismissLoading()
        }
    }

    /**
     * Only status 2 is acted on; any other status leaves polling running.
     */
    private fun onOrderStatusChanged(response: OrderStatusResponse?) {
        if (response != null && response.status == 2) {
            orderPollingJob?.cancel()
            ToastUtils.showShort("支付成功")
            // Cleared so a later observer does not replay the success and finish again.
            viewModel.orderStatus.value = null
            finish()
        }
    }

    /**
     * Closes loading for every emission, including the null this method sets on the line below.
     */
    private fun onPayErrorReceived(error: String?) {
        dismissLoading()
        if (error != null) {
            ToastUtils.showShort(error)
            viewModel.errorMessage.value = null
        }
    }

    private fun onProductLoaded(product: ProductInfo?) {
        if (product != null) {
            val monthsValue = 2
            val titleText = getString(StringResources.vip_privilege_1_title, monthsValue)
            binding.tvPrivilege1Title.text = titleText

            // "#.##" drops trailing zeros, so 19.9 gives "¥ 19.9" and 20.0 gives "¥ 20". The same
            // text goes to both views, but the description view is then hidden.
            val formattedPrice = "¥ " + DecimalFormat("#.##").format(product.price)
            binding.tvTrialOfferTitle.text = formattedPrice
            binding.tvTrialOfferDesc.text = formattedPrice
            binding.tvTrialOfferDesc.visibility = View.GONE

            // Evaluates to 2.0, so the divisor below is itemDuration × 2.0.
            val oneMonthDays = 120 / 60.0
            // A zero or negative duration falls back to 30.0, which also keeps the division below
            // from using zero.
            val itemDuration = if (product.itemDuration > 0.0) product.itemDuration else 30.0
            // For example, price 29.9 with itemDuration 30 gives 29.9 / 60.0 ≈ 0.498, which is
            // formatted as "0.50".
            val pricePerDay = product.price / (itemDuration * oneMonthDays)
            // Locale.US keeps a dot as the decimal separator, whatever the device language is.
            val dailyAverage = String.format(Locale.US, "%.2f", pricePerDay)
            val monthlyText = getString(StringResources.vip_average_price, "¥", dailyAverage)
            binding.tvMonthlyDesc.text = monthlyText

            binding.tvOfferTag.visibility = View.GONE
        }
    }

    /**
     * Gives exactly one button the selected background and icon; any value other than "wechat"
     * selects the alipay side.
     */
    private fun updatePaymentMethodUi() {
        if (selectedPayType == "wechat") {
            binding.btnWechat.setBackgroundResource(DrawableRes.shape_payment_method_selected)
            binding.btnAlipay.setBackgroundResource(DrawableRes.shape_payment_method_unselected)
            binding.ivWechatIcon.setImageResource(DrawableResourceIds.ic_pay_type_selected)
            binding.ivAlipayIcon.setImageResource(DrawableResourceIds.ic_pay_type_unselect)
        } else {
            binding.btnWechat.setBackgroundResource(DrawableRes.shape_payment_method_unselected)
            binding.btnAlipay.setBackgroundResource(DrawableRes.shape_payment_method_selected)
            binding.ivWechatIcon.setImageResource(DrawableResourceIds.ic_pay_type_unselect)
            binding.ivAlipayIcon.setImageResource(DrawableResourceIds.ic_pay_type_selected)
        }
    }

    /**
     * Removes three of the observers and destroys the WebView; the field is nulled so no later
     * handler uses the destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.dayProduct.removeObservers(this)
        viewModel.createOrderResult.removeObservers(this)
        viewModel.errorMessage.removeObservers(this)
        payWebView?.destroy()
        payWebView = null
    }
}
