package com.braberio.watermelon.main.ui.vip

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.settings.UserManager
import com.braberio.watermelon.core.model.order.OrderCreateRequest
import com.braberio.watermelon.core.model.order.OrderCreateResponse
import com.braberio.watermelon.core.model.order.ProductInfo
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import toast.ToastUtils
import logging.AppLog
import strings.StringUtils

/** 积分充值页面（H5） */
class BuyPointsActivity : ToolbarActivity<ActivityBuyPointsBinding>() {
    /**
     * One repository instance serves product loading, order creation and order status queries, so
     * all three go through the same object.
     */
    val orderRepository = OrderRepository()
    private val accountRepository = AccountRepository()
    private val reportRepository = ReportRepository()
    /**
     * Must be assigned before any read: onCreate sets it to an empty list before loadProducts
     * starts, so createSelectedProductOrder can run even before products arrive.
     */
    private lateinit var products: List<ProductInfo>
    /**
     * Index into products. It is reset to 0 whenever a new product list replaces the old one, so
     * it always refers to the first item of a fresh list.
     */
    private var selectedProductIndex = 0
    /**
     * Sent as the order's channel. onCreate replaces the "1" default with
     * PaymentOption.ALIPAY.code.
     */
    var selectedPayMethod = "1"
    /**
     * Cleared in onResume whenever getAccessPaySuc() returns true.
     */
    var hIdOrderNo: String = ""
    var selectedPrice: Int = 0

    private var loadingDialog: com.braberio.watermelon.main.widget.LoadingDialog? = null
    /**
     * Set true in finish and reset to false on every onResume.
     */
    private var isFinished = false

    override fun initVbAndContentView(): ActivityBuyPointsBinding {
        return ActivityBuyPointsBinding.inflate(layoutInflater)
    }

    override fun canBack(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.color_F1F1F5)
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun getToolBarTitle(): String {
        return getString(R.string.buy_points_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        products = emptyList()
        selectedProductIndex = 0
        selectedPayMethod = PaymentOption.ALIPAY.code
        loadProducts()
    }

    /**
     * 立即购买
     */
    fun createSelectedProductOrder() {
        // getOrNull returns null when the list is still empty, because loading failed or has not
        // finished, or when the index is out of range. In that case no order request is sent.
        val selectedProduct = products.getOrNull(selectedProductIndex)
        if (selectedProduct==null){
            return
        }

        lifecycleScope.launch {
            var productInfoId=selectedProduct.id

            val payMethod = getPayMethod()

            // The payType is always "h5". Only the channel and the product id vary between orders.
            val request = OrderCreateRequest(
                payType = "h5",
                channel = payMethod,
                productInfoId = productInfoId
            )

            // catch only sees exceptions thrown inside the flow. Failed API responses arrive in
            // collect as non-Success results. Every failure path reports the failure, dismisses
            // the loading dialog, calls callUpdatePayButton and shows a toast.
            orderRepository.createOrder(request)
                .catch { e ->
                    AppLog.error("create order exception: ${e.message}")
                    callReportOrderCreate(
                        success = false,
                        error = "exception: ${e.message}"
                    )
                    getLoadingDialogOf().dismiss()
                    callUpdatePayButton()
                    ToastUtils.show("创建订单失败")
                }
                .collect { result ->
                    when (result) {
                        is ApiResponse.Success -> {
                            // result.data is the response wrapper, and its inner data may be null.
                            val order = result.data.data
                            // A Success with a null order or an empty payUrl is still treated as a
                            // failure, because there is nothing to open.
                            if (order != null && order.payUrl.isNotEmpty()) {
                                handleOrderCreated(order)
                            } else {
                                callReportOrderCreate(
                                    success = false,
                                    error = "支付链接为空"
                                )
                                getLoadingDialogOf().dismiss()
                                callUpdatePayButton()
                                ToastUtils.show("获取支付链接失败")
                            }
                        }
                        else -> {
                            AppLog.error("create order error: $result")
                            callReportOrderCreate(
                                success = false,
                                error = StringUtils.truncate(result.toString(), 200)
                            )
                            getLoadingDialogOf().dismiss()
                            callUpdatePayButton()
                            ToastUtils.show("创建订单失败")
                        }
                    }
                }
        }
    }

    /**
     * Reports the successful creation with amount, channel, URL, order id and product id. It then
     * opens the pay URL in WebViewActivity with auto "0" and afterwards calls
     * setAccessPaySuc(false).
     */
    private fun handleOrderCreated(order: OrderCreateResponse) {
        callReportOrderCreate(
            success = true,
            paySuc = true,
            originPrice = order.totalAmount,
            payType = getPayMethod(),
            payUrl = order.payUrl,
            orderId = order.orderId,
            productId = getSelectedProductInfoId()
        )
        // 跳转到支付 WebView
        val intent = WebViewActivity.newIntent(this, order.payUrl, orderId = order.orderId, auto = "0")
        launchWithAnim(intent)
        setAccessPaySuc(false)
    }


    private fun loadProducts() {
        lifecycleScope.launch {
            // Exceptions are only logged and non-Success results are ignored, so on failure the
            // page keeps the empty list and buying does nothing.
            orderRepository.loadProducts()
                .catch { e ->
                    AppLog.error("loadProducts exception: ${e.message}")
                }
                .collect { result ->
                    when (result) {
                        is ApiResponse.Success -> {
                            val data = result.data.data
                            // Only items whose itemType is exactly "duration" are kept. For
                            // example, a response with three items, one of them "duration", gives
                            // a one-item list.
                            val list = (data?.list ?: emptyList())
                                .filter { it.itemType == "duration" }
                            // An empty filtered result leaves the previous products and selection
                            // untouched.
                            if (list.isNotEmpty()) {
                                products = list
                                selectedProductIndex = 0
                                callRefreshProductList()
                                callUpdateSelectedProduct()
                            }
                        }
                        else -> Unit
                    }
                }
        }
    }

    private fun getPayMethod(): String {
        return selectedPayMethod
    }

    /**
     * 查询订单是否已支付（状态为 2）
     */
    private suspend fun queryOrderPaid(orderNo: String): Boolean {
        // Stays false on an exception, a non-Success result, null data or any status other than 2.
        var paid = false
        orderRepository.queryOrderStatus(orderNo)
            .catch { e ->
                AppLog.error("check order status exception: ${e.message}")
            }
            .collect { result ->
                if (result is ApiResponse.Success) {
                    // The whole flow is collected, so each Success overwrites paid and the last
                    // one decides the result.
                    paid = result.data.data?.status == 2
                } else {
                    AppLog.error("check order status error: $result")
                }
            }
        return paid
    }

    override fun onResume() {
        super.onResume()
        isFinished = false
        // When the flag is set, the user info is fetched again and stored through
        // UserManager.setUserInfo.
        if (getAccessPaySuc()) {
            lifecycleScope.launch {
                accountRepository.getUserInfo()
                    .catch { e ->
                        AppLog.error("refresh user info exception: ${e.message}")
                    }
                    .collect { info ->
                        UserManager.setUserInfo(info)
                    }
            }
            // These two lines run at once, not after the fetch, because launch does not wait for
            // the coroutine.
            hIdOrderNo = ""
            setAccessPaySuc(false)
        }
    }

    override fun finish() {
        // The flag is set and callHideLoading runs before super.finish closes the activity.
        isFinished = true
        callHideLoading()
        super.finish()
    }

}
