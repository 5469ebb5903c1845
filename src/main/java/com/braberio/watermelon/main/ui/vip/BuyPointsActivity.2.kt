/*
 * Runs the points purchase screen: it loads a product list, lets the user pick a product and a
 * payment method, creates an order and hands its pay URL to a payment app or a background WebView.
 * The order is then settled by polling its status every 3 seconds, plus one extra check whenever
 * the screen resumes. The first of those paths to see a paid status runs the shared success flow
 * once, refreshes the user info and closes the page. A set of per-order flags, reset each time an
 * order is created, keeps every analytics event for that order firing at most once.
 */
package com.braberio.watermelon.main.ui.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.GameAnalytics
import app.privilio.DpUtils
import app.privilio.LoadingDialog
import app.privilio.StatusBarHelper
import app.nav.WebNavigator
import app.resource.StringResources
import app.settings.TokenStore
import app.settings.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.data.repository.OrderRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.order.OrderCreateRequest
import com.braberio.watermelon.core.model.order.OrderCreateResponse
import com.braberio.watermelon.core.model.order.OrderStatusRequest
import com.braberio.watermelon.core.model.order.ProductInfo
import com.braberio.watermelon.main.DrawableResourceIds
import com.braberio.watermelon.main.databinding.ActivityBuyPointsBinding
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import com.skydoves.sandwich.getOrThrow
import kotlinx.coroutines.launch
import toast.ToastUtils
import logging.AppLog
import com.alibaba.android.arouter.launcher.ARouter
import tracking.ViewClickTracker
import org.json.JSONObject

@Route(path = "/main/buy_points")
@AndroidEntryPoint
class BuyPointsActivity : Hilt_BuyPointsActivity<ActivityBuyPointsBinding>() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var orderRepository: OrderRepository

    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Filled by loadProducts; while it is empty the pay button stays disabled and startPay refuses
     * to create an order.
     */
    private var products: List<ProductInfo> = emptyList()
    /**
     * Index into products of the selected card; it is reset to 0 on every product-list emission.
     */
    private var productIndex = 0
    /**
     * Holds "alipay" or "wechat". It is sent as the order's platform field and read by
     * updatePayMethodIcons.
     */
    private var payMethod = "alipay"
    /**
     * Number of the most recent order, null until the first order is created. It is never cleared,
     * so after a failed create it still holds the previous order's number.
     */
    private var orderNo: String? = null
    /**
     * Only one polling loop exists at a time; startPollingOrderStatus cancels the previous one
     * before starting another.
     */
    private var pollingJob: Job? = null
    private lateinit var productAdapter: ProductCardAdapter
    private var webView: WebView? = null

    // ==================== 埋点需要的上下文 ====================
    /** 入口来源 */
    private var source = "other"
    /** 关联的游戏 ID */
    private var gameId = ""
    /** 进入页面时间，用于计算停留时长 */
    private var enterTimeMs: Long = 0L
    /** 本次下单时锁定的套餐（用于订单相关埋点） */
    private var selectedProduct: ProductInfo? = null
    /** 本次下单时锁定的支付方式（用于订单相关埋点） */
    private var selectedPayMethod = ""
    /** 订单创建成功的时间，用于计算等待时长 */
    private var payStartMs: Long = 0L
    /** 本订单是否已成功拉起支付 App */
    private var payAppOpened = false
    /** 支付 App 拉起并返回后，本次订单是否已上报 buy_pay_return */
    private var payReturnHandled = false
    /** 当前订单是否最终支付成功 */
    private var isPaid = false
    /** 当前订单的支付结果是否已经上报过 */
    private var payResultReported = false
    /** 当前订单是否已经执行过支付成功结束流程 */
    private var paySuccessHandled = false

    /**
     * 格式化数值：保留两位小数并去掉末尾的 0。
     */
    private fun formatPoints(value: Double): String {
        // BigDecimal.valueOf avoids binary double noise before rounding. 12.50 gives "12.5", 10.0
        // gives "10", and 9.995 rounds half up to "10".
        return BigDecimal.valueOf(value)
            .setScale(2, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    /**
     * 构建套餐相关埋点参数：source / game_id / product_id / product_name / price / points / pay_method
     * 用于绝大多数事件的 params，或作为其它 build 函数的基础。
     */
    private fun buildProductParams(product: ProductInfo?): JSONObject {
        // A null product yields empty ids and names and zero price and points, as buy_page_show
        // does.
        return JSONObject()
            .put("source", source)
            .put("game_id", gameId)
            .put("product_id", product?.id?.toString().orEmpty())
            .put("product_name", product?.productName.orEmpty())
            .put("price", product?.price ?: 0.0)
            .put("points", product?.itemPoints ?: 0.0)
            .put("pay_method", payMethod)
    }

    private fun setupProductList() {
        // The callback compares against productIndex before overwriting it, so tapping the already
        // selected card refreshes the UI without reporting a selection.
        productAdapter = ProductCardAdapter { index, product ->
            // buy_product_select：仅在真正切换时上报
            if (index != productIndex) {
                GameAnalytics.trackEvent(
                    "buy_product_select",
                    buildProductParams(product)
                        .put("index", index)
                )
            }
            productIndex = index
            updateSelectedProduct()
        }
        binding.rvProducts.apply {
            layoutManager = LinearLayoutManager(this@BuyPointsActivity, RecyclerView.HORIZONTAL, false)
            adapter = productAdapter
            itemAnimator = null
            // Adds a 7dp left gap before every card except the first; removed views report
            // position -1 and also get no gap.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    if (position > 0) {
                        outRect.left = dpToPx(7f).toInt()
                    }
                }
            })
            // The banner arrow is tied to the selected card's on-screen position, so every scroll
            // frame repositions it.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateValidityBannerPosition()
                }
            })
        }
    }

    private fun loadProducts() {
        lifecycleScope.launch {
            orderRepository.getProductList()
                .map { it.getOrThrow().data.list }
                .catch {
                    AppLog.e("getProductList error: $it")
                }
                .collect { data ->
                    products = data
                    // Each new list resets the selection to the first product, because an old
                    // index may be out of range for a shorter list.
                    productIndex = 0
                    refreshProductList()
                    updateSelectedProduct()
                }
        }
    }

    private fun refreshProductList() {
        productAdapter.updateProducts(products, productIndex)
    }

    /**
     * 格式化有效期展示文案；有效天数不大于 0 时展示套餐名。
     */
    private fun formatValidity(product: ProductInfo, isPointOrder: Boolean): String {
        val days = product.validityDays.toInt()
        // Example: 30 days gives "30天" for the banner (isPointOrder false) and "30天有效期" otherwise;
        // 0 or fewer days falls back to the product name.
        return if (days > 0) {
            "${days}${if (isPointOrder) "天有效期" else "天"}"
        } else {
            product.productName
        }
    }

    /**
     * 更新当前选中的套餐：刷新 Adapter 选中态、支付按钮、有效期提示条，并滚动到选中项
     */
    private fun updateSelectedProduct() {
        // Guards the products[productIndex] access below while the list has not loaded.
        if (products.isEmpty()) return
        productAdapter.setSelectedIndex(productIndex)
        val product = products[productIndex]
        val price = formatPoints(product.price)
        binding.btnPay.text = "¥$price  确认支付协议并支付"
        binding.btnPay.isEnabled = true
        binding.btnPay.alpha = 1f
        updateValidityBanner(product)
        // Posted so the scroll runs after the adapter change has been laid out and the card views
        // have their sizes.
        binding.rvProducts.post {
            scrollToSelectedProduct()
        }
    }

    /**
     * 更新购买提示条：用 SpannableString 仅对有效期文字加粗，并使用绿色高亮。
     */
    private fun updateValidityBanner(product: ProductInfo) {
        val validityText = formatValidity(product, false)
        val text = "积分购买后有效期为$validityText，超时后将会清零"
        val spannableText = SpannableString(text)
        /**选中的有效期文字往往是整段提示的一小段，索引精确找到并高亮加粗。*/
        val validityIndex = text.indexOf(validityText)
        if (validityIndex >= 0) {
            spannableText.setSpan(
                ForegroundColorSpan(Color.parseColor("#00D270")),
                validityIndex,
                validityIndex + validityText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                StyleSpan(Typeface.BOLD),
                validityIndex,
                validityIndex + validityText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvValidityBanner.text = spannableText
    }

    private fun scrollToSelectedProduct() {
        // This method re-posts itself, so it checks the index again because the list may have
        // changed in between.
        if (products.isEmpty() || productIndex !in products.indices) return
        val recyclerView = binding.rvProducts
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemView = layoutManager.findViewByPosition(productIndex)
        // The card is not laid out yet, so the list scrolls to it and the banner is realigned
        // after 240 ms, when the smooth scroll has roughly finished.
        if (itemView == null) {
            recyclerView.smoothScrollToPosition(productIndex)
            recyclerView.postDelayed({
                updateValidityBannerPosition()
            }, 240)
            return
        }
        // Zero widths mean layout has not run; retrying on the next frame avoids computing offsets
        // from empty bounds.
        if (itemView.width == 0 || recyclerView.width == 0) {
            recyclerView.post { scrollToSelectedProduct() }
            return
        }

        val startLimit = recyclerView.paddingLeft
        val endLimit = recyclerView.width - recyclerView.paddingRight
        // Scrolls just enough to bring a clipped card fully inside the padded area. With
        // paddingLeft 16 and item.left 4, offsetX is -12, so the list scrolls 12px back.
        val offsetX = when {
            itemView.left < startLimit -> itemView.left - startLimit
            itemView.right > endLimit -> itemView.right - endLimit
            else -> 0
        }
        if (offsetX != 0) {
            recyclerView.smoothScrollBy(offsetX, 0)
            recyclerView.postDelayed({
                updateValidityBannerPosition()
            }, 240)
        } else {
            updateValidityBannerPosition()
        }
    }

    /**
     * 让有效期提示条及其箭头跟随选中卡片的水平位置
     */
    private fun updateValidityBannerPosition() {
        // Every return below leaves the banner where it is whenever the card or views are not
        // measured yet.
        if (productIndex !in products.indices) return
        val layoutManager = binding.rvProducts.layoutManager as? LinearLayoutManager ?: return
        val itemView = layoutManager.findViewByPosition(productIndex) ?: return
        val container = binding.flValidityBannerContainer
        val banner = binding.tvValidityBanner
        if (itemView.width == 0 || container.width == 0 || banner.width == 0) return
        val itemLocation = IntArray(2)
        val containerLocation = IntArray(2)
        itemView.getLocationOnScreen(itemLocation)
        container.getLocationOnScreen(containerLocation)
        val arrowWidth = if (binding.ivValidityArrow.width > 0) {
            binding.ivValidityArrow.width.toFloat()
        } else {
            dpToPx(14f)
        }
        // 选中卡片中心点相对于容器的 x 坐标
        val itemCenterX = itemLocation[0] - containerLocation[0] + itemView.width / 2f
        val edgePadding = dpToPx(24f)
        // Starts from the banner's current visual left edge, so it moves only when the card's
        // center leaves the region 24dp inside either edge.
        var bannerLeft = banner.left + banner.translationX
        val minLeft = dpToPx(18f)
        val maxLeft = (container.width - banner.width - dpToPx(6f)).coerceAtLeast(minLeft)
        // Example at density 1: container 360, banner 200 wide with left 0, card center 300. 300 >
        // 200 - 24, so bannerLeft = 300 - 200 + 24 = 124, which fits in [18, 154].
        if (itemCenterX < bannerLeft + edgePadding) {
            bannerLeft = itemCenterX - edgePadding
        } else if (itemCenterX > banner.width + bannerLeft - edgePadding) {
            bannerLeft = itemCenterX - banner.width + edgePadding
        }
        // The left edge is clamped to a minimum of 18dp and to a maximum of 6dp short of the
        // container's right edge; maxLeft is raised to minLeft when the banner is nearly as wide
        // as the container.
        banner.translationX = bannerLeft.coerceIn(minLeft, maxLeft) - banner.left
        val maxArrowX = (container.width - arrowWidth).coerceAtLeast(0f)
        // Centers the arrow on the card, clamped inside the container; with a 14px arrow and
        // center 300 the arrow sits at 293.
        binding.ivValidityArrow.translationX = (itemCenterX - arrowWidth / 2f).coerceIn(0f, maxArrowX)
    }

    /**
     * 支付按钮
     */
    private fun startPay() {
        // getOrNull covers both an empty list and a stale index.
        val product = products.getOrNull(productIndex)
        if (product == null) {
            ToastUtils.show("套餐加载中，请稍后")
            return
        }
        GameAnalytics.trackEvent("buy_pay_click", buildProductParams(product))
        // Closes out the previous order's buy_pay_result as "new_order"; it does nothing if no
        // order exists yet or that result was already reported.
        reportPayResult(paid = false, endReason = "new_order")
        // 锁定本次下单的套餐和支付方式，供订单创建、拉起 App、轮询结果等后续埋点复用
        selectedProduct = product
        selectedPayMethod = payMethod
        // 创建订单
        binding.btnPay.isEnabled = false
        loadingDialog.show(getString(StringResources.default_loading))
        lifecycleScope.launch {
            orderRepository.createOrder(
                OrderCreateRequest(paymentType = "order_in", platform = payMethod, productID = product.id)
            )
                .map { r -> r.getOrThrow().run { checkNotNull(data) { message } } }
                .catch {
                    ToastUtils.show(it.message.orEmpty())
                    loadingDialog.dismiss()
                    updatePayButton()
                    reportOrderCreate(success = false, failReason = it.message.orEmpty())
                }
                .collect { orderCreateResponse -> handleOrderCreated(orderCreateResponse) }
        }
    }

    /**
     * 创建订单成功后统一处理后续请求配置、启动轮询等操作
     */
    private fun handleOrderCreated(result: OrderCreateResponse) {
        // Per-order flags are reset before any event is sent, so the events below and the later
        // ones count against the new order.
        orderNo = result.orderNo
        paySuccessHandled = false
        payStartMs = SystemClock.elapsedRealtime()
        payAppOpened = false
        payReturnHandled = false
        payResultReported = false
        reportOrderCreate(success = true, failReason = "")
        // 拉起支付
        ensureWebView()
        // Direct payment-app links are opened at once. Other URLs are loaded in the WebView, whose
        // client intercepts any later redirect to such a scheme.
        if (isPayAppUrl(result.payUrl)) {
            openPayApp(result.payUrl, "scheme")
        } else {
            webView?.let { ViewClickTracker.loadUrl(it, result.payUrl) }
        }
        // 3 秒后关闭加载框，订单最终状态依赖轮询
        lifecycleScope.launch {
            delay(3_000L)
            loadingDialog.dismiss()
        }
        // Polling starts no matter how the payment page was opened, including when opening the
        // payment app failed.
        startPollingOrderStatus(result.orderNo)
    }

    /**
     * 支付方式选择，并在真正切换时上报 buy_pay_method_select
     */
    private fun selectPayMethod(value: String) {
        // The event is built after the assignment, so its pay_method is the new value.
        if (payMethod != value) {
            payMethod = value
            GameAnalytics.trackEvent(
                "buy_pay_method_select",
                buildProductParams(products.getOrNull(productIndex))
            )
        }
        updatePayMethodIcons()
    }

    private fun setupPayMethodClicks() {
        binding.llPayAlipay.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            selectPayMethod("alipay")
        }
        binding.llPayWechat.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            selectPayMethod("wechat")
        }
        updatePayMethodIcons()
    }

    private fun updatePayMethodIcons() {
        if (payMethod == "alipay") {
            binding.ivPayAlipayChecked.setImageResource(DrawableResourceIds.buy_ic_selected)
            binding.ivPayWechatChecked.setImageResource(DrawableResourceIds.buy_ic_normal)
        } else {
            binding.ivPayAlipayChecked.setImageResource(DrawableResourceIds.buy_ic_normal)
            binding.ivPayWechatChecked.setImageResource(DrawableResourceIds.buy_ic_selected)
        }
    }

    /**
     * 恢复界面可交互状态
     */
    private fun updatePayButton() {
        // Used to restore the button after a flow ends; it is enabled only when products exist.
        binding.btnPay.isEnabled = products.isNotEmpty()
        binding.btnPay.alpha = if (products.isNotEmpty()) 1f else 0.5f
    }

    private fun dpToPx(value: Float): Float {
        return DpUtils.dpToPx(this, value).toFloat()
    }

    private fun ensureWebView() {
        // One WebView is created lazily and reused for every order until onDestroy destroys it.
        if (webView != null) return
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // This API-level-21+ overload and the String overload below both route through
                // handlePayUrl, so interception also works on older WebView callbacks.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url?.toString() ?: return false
                    return handlePayUrl(url) || super.shouldOverrideUrlLoading(view, request)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url == null) return false
                    return handlePayUrl(url) || super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
    }

    /**
     * @return 是否在 WebView 内拦截该 URL。
     * true：拦截 URL 并通过外部应用拉起。
     * false：不拦截 URL，不执行外部应用拉起操作，走默认 WebView 行为。
     */
    private fun handlePayUrl(url: String): Boolean {
        if (!isPayAppUrl(url)) return false
        openPayApp(url, "web")
        return true
    }

    /** [openType]: scheme / web，区分调起方式。 */
    private fun openPayApp(url: String, openType: String) {
        // The loading dialog is dismissed before leaving for the other app, whether or not the
        // launch succeeds.
        loadingDialog.dismiss()
        // 尝试拉起对应应用
        val result = runCatching {
            // startActivity throws when no app handles the scheme; runCatching turns that into a
            // failed result instead of a crash.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        // On success the pay button stays disabled; it comes back only when polling finishes or
        // payment succeeds.
        if (result.isSuccess) {
            payAppOpened = true
            GameAnalytics.trackEvent(
                "buy_pay_app_open",
                buildOrderParams()
                    .put("is_success", true.toString())
                    .put("fail_reason", "")
                    .put("open_type", openType)
            )
        }
        if (result.exceptionOrNull() != null) {
            val failReason = "未安装对应的支付应用"
            GameAnalytics.trackEvent(
                "buy_pay_app_open",
                buildOrderParams()
                    .put("is_success", false.toString())
                    .put("fail_reason", failReason)
                    .put("open_type", openType)
            )
            ToastUtils.show(failReason)
            updatePayButton()
        }
    }

    private fun isPayAppUrl(url: String): Boolean {
        return url.startsWith("weixin://") ||
            url.startsWith("wxwork://") ||
            url.startsWith("alipays://") ||
            url.startsWith("alipay://")
    }

    private fun startPollingOrderStatus(orderNo: String) {
        pollingJob?.cancel()
        pollingJob = lifecycleScope.launch {
            // Up to 20 checks at 3-second intervals, about 60 seconds in total, before giving up
            // and re-enabling the button.
            repeat(20) {
                delay(3_000L)
                if (queryOrderPaid(orderNo)) {
                    handlePaySuccess()
                    return@launch
                }
            }
            updatePayButton()
        }
    }

    /**
     * 轮询或返回前台查询订单支付结果
     */
    private suspend fun queryOrderPaid(orderNo: String): Boolean {
        var isPay = false
        // Status 2 counts as paid; any error is swallowed, so failures read as unpaid and polling
        // simply keeps going.
        orderRepository.getOrderStatus(OrderStatusRequest(orderNo))
            .map { it.getOrThrow().data?.status == 2 }
            .catch { }
            .collect { paid -> isPay = paid }
        return isPay
    }

    /**
     * 支付查询成功处理结束流程
     */
    private fun handlePaySuccess() {
        // Polling and onResume can both detect payment; this flag makes the second caller a no-op.
        if (paySuccessHandled) return
        paySuccessHandled = true
        pollingJob?.cancel()
        pollingJob = null
        loadingDialog.dismiss()
        updatePayButton()
        isPaid = true
        reportPayResult(paid = true, endReason = "paid")
        ToastUtils.show("支付成功")
        lifecycleScope.launch {
            refreshUserInfo()
            // Finishes only after the user-info refresh has completed, so the next screen sees the
            // new points.
            finish()
        }
    }

    /**
     * 构建以下单为上下文的完整参数
     */
    private fun buildOrderParams(): JSONObject {
        // JSONObject.put replaces keys, so the pay method locked at order time wins over a method
        // picked afterwards.
        return buildProductParams(selectedProduct)
            .put("pay_method", selectedPayMethod)
            .put("order_no", orderNo.orEmpty())
    }

    /**
     * 上报 buy_order_create（创建订单的结果）。
     */
    private fun reportOrderCreate(success: Boolean, failReason: String) {
        GameAnalytics.trackEvent(
            "buy_order_create",
            buildOrderParams()
                .put("order_no", if (success) orderNo.orEmpty() else "")
                .put("is_success", success.toString())
                .put("fail_reason", failReason)
        )
    }

    /**
     * 上报 buy_pay_result（支付结果）。
     *
     *  @param paid              支付是否最终成功
     *  @param endReason paid / new_order / page_close
     */
    private fun reportPayResult(paid: Boolean, endReason: String) {
        // At most one result per order; orderNo null means no order was ever created.
        if (orderNo == null || payResultReported) return
        payResultReported = true
        GameAnalytics.trackEvent(
            "buy_pay_result",
            buildOrderParams()
                .put("result", if (paid) "success" else "not_paid")
                .put("end_reason", endReason)
                .put("is_pay_app_opened", payAppOpened.toString())
                .put("wait_ms", SystemClock.elapsedRealtime() - payStartMs)
        )
    }

    /**
     * 同步购买后的会员/积分状态
     */
    private suspend fun refreshUserInfo() {
        val token = TokenStore.getAccessToken()
        // No token means no logged-in session, so the refresh is skipped.
        if (token.isNullOrEmpty()) {
            return
        }
        // Errors are logged through the callback and the flow's exceptions are swallowed, so the
        // refresh never blocks finishing the page.
        userRepository.getUserInfo(token) { msg ->
            AppLog.e("refresh user info error: $msg")
        }.catch { }.collect { data -> UserManager.setUserInfo(data) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 采集业务侧上下文（source / game_id），缺省为 "other" / ""
        source = intent?.getStringExtra("source").orEmpty().ifBlank { "other" }
        gameId = intent?.getStringExtra("game_id").orEmpty()
        enterTimeMs = SystemClock.elapsedRealtime()
        // 上报 buy_page_show（进入积分商城页）
        GameAnalytics.trackEvent(
            "buy_page_show",
            buildProductParams(null)
                .put("user_points", UserManager.getUserInfoSync()?.points ?: 0.0)
        )
        StatusBarHelper.setLightBar(this)
        StatusBarHelper.setTransparentNavigationBar(this, true)
        binding.ivBack.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            finish()
        }
        val userInfo = UserManager.getUserInfoSync()
        binding.tvTitle.text = userInfo?.vipName.orEmpty()
        val points = formatPoints(userInfo?.points ?: 0.0)
        val subtitle = "您当前的积分为 $points"
        val spannableSubtitle = SpannableString(subtitle)
        // The points text sits at the very end of the subtitle, so its span starts at length minus
        // its own length.
        val pointsStart = subtitle.length - points.length
        spannableSubtitle.setSpan(
            ForegroundColorSpan(Color.parseColor("#00D270")),
            pointsStart,
            subtitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableSubtitle.setSpan(
            StyleSpan(Typeface.BOLD),
            pointsStart,
            subtitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvSubtitle.text = spannableSubtitle
        // Stays disabled until a product list arrives and updateSelectedProduct enables it.
        binding.btnPay.isEnabled = false
        binding.btnPay.alpha = 0.5f
        binding.btnPay.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            startPay()
        }
        binding.tvBillingDetail.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            ARouter.getInstance().build("/main/point_billing").navigation()
        }
        binding.tvPointsPolicy.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            WebNavigator.openWebPage(
                webUrl = "https://www.points-portal.example/points-service-protocol",
                showToolbar = true,
                title = "积分服务协议"
            )
        }
        setupProductList()
        setupPayMethodClicks()
    }

    override fun onViewReady() {
        // Products load after the view is ready, because the callbacks need productAdapter, which
        // setupProductList creates in initView.
        loadProducts()
    }

    /**
     * 页面关闭：上报未结束订单的支付结果，以及积分兑换页停留汇总数据。
     */
    override fun onDestroy() {
        // An order still pending when the page closes is reported as not paid with reason
        // "page_close".
        reportPayResult(paid = false, endReason = "page_close")
        GameAnalytics.trackEvent(
            "buy_page_close",
            buildProductParams(products.getOrNull(productIndex))
                .put("stay_ms", SystemClock.elapsedRealtime() - enterTimeMs)
                .put("has_order", (orderNo != null).toString())
                .put("is_paid", isPaid.toString())
        )
        pollingJob?.cancel()
        pollingJob = null
        // The WebView is stopped and destroyed explicitly, because it is not released along with
        // the activity.
        webView?.apply {
            stopLoading()
            destroy()
        }
        webView = null
        loadingDialog.dismiss()
        super.onDestroy()
    }

    /**
     * 用户从微信/支付宝返回后，当前页会回到前台。
     * 这里主动补一次轮询查询，主要覆盖支付成功后直接返回、未等页面自动轮询命中的场景；
     * 若查询为已支付，则复用统一的支付成功结束流程。
     */
    override fun onResume() {
        super.onResume()
        // Skips the check when no order exists or the current one is already settled.
        val currentOrderNo = orderNo ?: return
        if (paySuccessHandled) return
        lifecycleScope.launch {
            val isPaid = queryOrderPaid(currentOrderNo)
            // buy_pay_return：拉起支付 App 后首次返回（按订单去重）。
            if (payAppOpened && !payReturnHandled && currentOrderNo == orderNo) {
                payReturnHandled = true
                GameAnalytics.trackEvent(
                    "buy_pay_return",
                    buildOrderParams()
                        .put("is_paid", isPaid.toString())
                        .put("wait_ms", SystemClock.elapsedRealtime() - payStartMs)
                )
            }
            if (isPaid) {
                handlePaySuccess()
            }
        }
    }

    companion object {
        /**
         * 构建本页的启动 Intent。
         *
         * - source：入口来源，用于埋点的 source 参数。
         * - gameId：关联的游戏 ID，可为空，为空时传空字符串。
         */
        fun createIntent(context: Context, source: String, gameId: String?): Intent =
            Intent(context, BuyPointsActivity::class.java)
                .putExtra("source", source)
                .putExtra("game_id", gameId.orEmpty())
    }
}
