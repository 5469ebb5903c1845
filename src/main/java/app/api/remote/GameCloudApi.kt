/*
 * Declares the app's remote HTTP endpoints as a Retrofit interface, where each suspend method maps
 * to one request and its annotations give the route, method, headers, query values and body. Every
 * result comes back as a Sandwich ApiResponse, so callers branch on success, error or exception
 * instead of catching HTTP failures. Most calls wrap their data in BaseResultV1; findZennoRio uses
 * BaseResultV2 and logoutRemote returns a bare LogoutRemoteBean. Requests are split by a
 * Domain-Name header: most /v1 routes carry "wm_open", logoutRemote carries "LogoutRemote", and
 * the /api/v1/cloud_pc routes carry none. Methods share no state, and most take a RequestBody the
 * caller builds itself, while order creation and status pass typed objects through the configured
 * converter.
 */
package app.api.remote

import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.BaseResultV2
import com.braberio.watermelon.core.model.activity.CheckInResult
import com.braberio.watermelon.core.model.activity.CheckInStatus
import com.braberio.watermelon.core.model.activity.WelfareActivityListResponse
import com.braberio.watermelon.core.model.app.AppUpgradeInfo
import com.braberio.watermelon.core.model.config.ExpiredPopupConfig
import com.braberio.watermelon.core.model.config.MachineDataBean
import com.braberio.watermelon.core.model.dispatch.ZennoRioReconnectState
import com.braberio.watermelon.core.model.dispatch.LogoutRemoteBean
import com.braberio.watermelon.core.model.game.ArchiveResResp
import com.braberio.watermelon.core.model.game.BannerListWrapper
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.GameLibListResponse
import com.braberio.watermelon.core.model.game.GameListResponse
import com.braberio.watermelon.core.model.game.GameRecordResponse
import com.braberio.watermelon.core.model.game.GameSignBean
import com.braberio.watermelon.core.model.game.GameType
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.braberio.watermelon.core.model.game.LastPlay
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.LoginResponse
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.order.DurationHistoryResponse
import com.braberio.watermelon.core.model.order.OrderCreateRequest
import com.braberio.watermelon.core.model.order.OrderCreateResponse
import com.braberio.watermelon.core.model.order.OrderStatusRequest
import com.braberio.watermelon.core.model.order.OrderStatusResponse
import com.braberio.watermelon.core.model.order.ProductListResponse
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.pay.PayEntranceOrderState
import com.braberio.watermelon.core.model.pay.PayOrderInfo
import com.braberio.watermelon.core.model.user.CancellationRetrieve
import com.braberio.watermelon.core.model.user.ContactResponse
import com.braberio.watermelon.core.model.user.InviteCodeConfigResponse
import com.braberio.watermelon.core.model.user.InviteUseResponse
import com.braberio.watermelon.core.model.user.SystemMessage
import com.braberio.watermelon.core.model.user.SystemNoticeListResponse
import com.skydoves.sandwich.ApiResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL has: a base ending in /root/ plus "/v1/game/list" becomes
 * /v1/game/list on that host, not /root/v1/game/list.
 */
interface GameCloudApi {
    /**
     * The language argument is non-null, so it is always sent; an empty string still produces
     * "language=" in the query rather than leaving the parameter out.
     */
    @GET("/v1/operation/banners")
    @Headers("Domain-Name: wm_open")
    suspend fun getBanners(@Query("language") language: String): ApiResponse<BaseResultV1<BannerListWrapper>>

    /**
     * Same header and language query as getBanners; only the route and the GameType payload
     * differ.
     */
    @GET("/v1/game/tags")
    @Headers("Domain-Name: wm_open")
    suspend fun getGameTags(@Query("language") language: String): ApiResponse<BaseResultV1<GameType>>


    /**
     * All five query values are non-null and always appended, so a caller wanting no tag or
     * keyword filter gets "tags=" and "keyword=" with empty values, not missing parameters.
     */
    @GET("/v1/game/list")
    @Headers("Domain-Name: wm_open")
    suspend fun getGameList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("tags") tags: String,
        @Query("keyword") keyword: String,
        @Query("language") language: String
    ): ApiResponse<BaseResultV1<GameLibListResponse>>


    /**
     * Paged by page number and page size like getGameList, but with no tag or keyword filter.
     */
    @GET("/v1/operation/game/recommend")
    @Headers("Domain-Name: wm_open")
    suspend fun getRecommendedGames(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("language") language: String

    ): ApiResponse<BaseResultV1<GameListResponse>>

    /**
     * Takes only a language and no paging values, so the server decides how many new games come
     * back.
     */
    @GET("/v1/operation/game/new")
    @Headers("Domain-Name: wm_open")
    suspend fun getNewGames(
        @Query("language") language: String
    ): ApiResponse<BaseResultV1<GameListResponse>>

    /**
     * Unlike the game list calls, this sends no language query and no paging, only the Domain-Name
     * header.
     */
    @GET("/v1/activity/list")
    @Headers("Domain-Name: wm_open")
    suspend fun getWelfareActivities(): ApiResponse<BaseResultV1<WelfareActivityListResponse>>


    /**
     * The Kotlin parameter gameId is sent under the query name "id", so renaming the argument does
     * not change the request.
     */
    @GET("/v1/game/info")
    @Headers("Domain-Name: wm_open")
    suspend fun getGameInfo(
        @Query("id") gameId: String,
        @Query("language") language: String
    ): ApiResponse<BaseResultV1<GameBean>>

    /**
     * The caller supplies the whole body, including its media type, and Retrofit passes the
     * RequestBody through without running a converter.
     */
    @POST("/v1/play/sign")
    @Headers("Domain-Name: wm_open")
    suspend fun signGame(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<GameSignBean>>


    /**
     * POST with no body parameter: Retrofit sends an empty body for methods that require one, so
     * nothing about the request is chosen here except the route.
     */
    @POST("/api/v1/cloud_pc/app/hot_key/list")
    suspend fun getHotKeyCategories(): ApiResponse<BaseResultV1<List<KeyboardCategory>>>


    /**
     * Returns one KeyboardInfo for the detail the caller's body asks for, while
     * getHotKeyDetailList on the same resource returns a list.
     */
    @POST("/api/v1/cloud_pc/app/hot_key_detail/get")
    suspend fun getHotKeyDetail(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<KeyboardInfo>>

    /**
     * Same body-in, envelope-out shape as getHotKeyDetail, but the data is a List of KeyboardInfo.
     */
    @POST("/api/v1/cloud_pc/app/hot_key_detail/list")
    suspend fun getHotKeyDetailList(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<List<KeyboardInfo>>>

    @Headers("Content-Type: application/json")
    @POST("/api/v1/cloud_pc/check_sms_code_v2")
    suspend fun verifySmsCode(@Body body: RequestBody): ApiResponse<BaseResultV1<Any?>>


    /**
     * Another POST with no parameters, answered with a list of SystemMessage inside the V1
     * envelope.
     */
    @POST("/api/v1/cloud_pc/app/jpush_msg_list")
    suspend fun getPushMessages(): ApiResponse<BaseResultV1<List<SystemMessage>>>


    /**
     * The data type is Any, so callers get no typed payload and rely on the envelope alone.
     */
    @POST("/api/v1/cloud_pc/app/check_user_exists_white")
    suspend fun checkUserExistsWhite(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Any>>

    /**
     * 发送短信验证码
     */
    @Headers("Domain-Name: wm_open")
    @POST("/v1/base/sms/send")
    suspend fun sendSmsCode(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Any>>

    /**
     * Shares the LoginResponse result type with oneClickLogin and authLogin; the three differ only
     * in route and in the body the caller builds.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/v1/base/login")
    suspend fun login(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<LoginResponse>>

    /**
     * Takes no arguments, so this declaration passes nothing that identifies the user.
     */
    @GET("/v1/user/info")
    @Headers("Domain-Name: wm_open")
    suspend fun getUserInfo(): ApiResponse<BaseResultV1<UserInfo>>

    @GET("/v1/base/appinfo")
    @Headers("Domain-Name: wm_open")
    suspend fun getAppInfo(@Header("X-Client-Version") version: String): ApiResponse<BaseResultV1<AppInfo>>

    /**
     * No query or body; the result is the PointBillingResponse in the V1 envelope.
     */
    @GET("/v1/base/point-billing")
    @Headers("Domain-Name: wm_open")
    suspend fun getPointBilling(): ApiResponse<BaseResultV1<PointBillingResponse>>


    /**
     * Posts the caller's body to a cloud_pc route without a Domain-Name header and returns a list
     * of MachineDataBean.
     */
    @POST("/api/v1/cloud_pc/app/machine_list")
    suspend fun getMachineList(@Body body: RequestBody): ApiResponse<BaseResultV1<List<MachineDataBean>>>


    /**
     * The trailing comma after the body parameter is allowed Kotlin syntax and changes nothing in
     * the request.
     */
    @POST("/api/v1/cloud_pc/app/pay")
    suspend fun createPayment(
        @Body body: RequestBody,
    ): ApiResponse<BaseResultV1<PayDto>>

    /**
     * Same body-only shape as createPayment on the same cloud_pc path family, returning a
     * PayEntranceOrderState instead of a PayDto.
     */
    @POST("/api/v1/cloud_pc/app/pay_entrance_order_status")
    suspend fun getPayEntranceOrderStatus(
        @Body body: RequestBody,
    ): ApiResponse<BaseResultV1<PayEntranceOrderState>>

    /**
     * Body-only POST returning PayOrderInfo; the content of the body is defined by the caller.
     */
    @POST("/api/v1/cloud_pc/app/order_info")
    suspend fun getPayOrderInfo(@Body body: RequestBody): ApiResponse<BaseResultV1<PayOrderInfo>>


    /**
     * One of three cancellation routes sharing the cancellation_ prefix; only this one returns
     * typed data, CancellationRetrieve.
     */
    @POST("/api/v1/cloud_pc/app/cancellation_retrieve")
    suspend fun retrieveCancellation(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<CancellationRetrieve>>

    /**
     * Returns the envelope with untyped Any data, as cancelCancellation does.
     */
    @POST("/api/v1/cloud_pc/app/cancellation_submit")
    suspend fun submitCancellation(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Any>>

    /**
     * Same shape as submitCancellation; only the route's last segment differs.
     */
    @POST("/api/v1/cloud_pc/app/cancellation_cancel")
    suspend fun cancelCancellation(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Any>>

    /**
     * Lives under /v1/base like logout and getAppInfo but has no Domain-Name header, so the
     * request goes out without one.
     */
    @GET("/v1/base/expired-popup")
    suspend fun getExpiredPopup(): ApiResponse<BaseResultV1<ExpiredPopupConfig>>

    /**
     * POST with no body parameter, so Retrofit sends an empty body.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/v1/base/loginout")
    suspend fun logout(): ApiResponse<BaseResultV1<Any>>

    /**
     * The query "from=cloudpc.cn" is fixed in the relative URL, so every call sends it, and the
     * response is LogoutRemoteBean itself rather than a BaseResultV1 or BaseResultV2 envelope.
     */
    @POST("/irdc/query/logout?from=cloudpc.cn")
    @Headers("Domain-Name: LogoutRemote")
    suspend fun logoutRemote(
        @Body body: RequestBody
    ): ApiResponse<LogoutRemoteBean>

    /**
     * Only this method uses the /api/v2 path and the BaseResultV2 envelope; callers must unwrap it
     * differently from the V1 calls.
     */
    @POST("/api/v2/cloud_pc/server/game/findgame")
    suspend fun findZennoRio(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV2<ZennoRioReconnectState>>


    /**
     * Posts the caller's body to the hot key upload route, with no Domain-Name header like the
     * other hot key calls.
     */
    @POST("/api/v1/cloud_pc/app/hot_key/upload")
    suspend fun uploadHotKey(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Any>>


    /**
     * Under /api/v1 like the cloud_pc routes, yet it carries the wm_open header, so path prefix
     * alone does not tell which group a call falls in.
     */
    @POST("/api/v1/activity/check_in")
    @Headers("Domain-Name: wm_open")
    suspend fun checkIn(@Body body: RequestBody): ApiResponse<BaseResultV1<CheckInResult>>

    /**
     * The query name is spelled "activityID" exactly, independent of the Kotlin parameter name.
     */
    @GET("/api/v1/activity/check_in/status")
    @Headers("Domain-Name: wm_open")
    suspend fun getCheckInStatus(@Query("activityID") activityID: String): ApiResponse<BaseResultV1<CheckInStatus>>

    /**
     * Declared as POST with no body, so Retrofit sends an empty body even though the call only
     * reads data.
     */
    @POST("/v1/play/userLast")
    @Headers("Domain-Name: wm_open")
    suspend fun getLastPlay(): ApiResponse<BaseResultV1<LastPlay>>

    /**
     * Page-number paging with a language, matching getRecommendedGames' query set.
     */
    @GET("/v1/user/history")
    @Headers("Domain-Name: wm_open")
    suspend fun getGameHistory(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("language") language: String
    ): ApiResponse<BaseResultV1<GameRecordResponse>>

    /**
     * Paged by a Long cursor plus page size instead of a page number; the cursor is written as a
     * decimal number in the query.
     */
    @GET("/v1/user/duration/history")
    @Headers("Domain-Name: wm_open")
    suspend fun getDurationHistory(
        @Query("cursor") cursor: Long,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<BaseResultV1<DurationHistoryResponse>>


    /**
     * No parameters; the result is the SystemNoticeListResponse inside the V1 envelope.
     */
    @GET("/v1/user/message/list")
    @Headers("Domain-Name: wm_open")
    suspend fun getSystemMessages(): ApiResponse<BaseResultV1<SystemNoticeListResponse>>

    /**
     * 绑定渠道
     */
    @POST("/v1/user/bind/channel")
    @Headers("Domain-Name: wm_open")
    suspend fun bindChannel(@Body body: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * 一键登录
     */
    @POST("/v1/base/oneclick/login")
    @Headers("Domain-Name: wm_open")
    suspend fun oneClickLogin(@Body body: RequestBody): ApiResponse<BaseResultV1<LoginResponse>>
    
    /**
     * 刷新token
     */
    @POST("/v1/base/refresh")
    @Headers("Domain-Name: wm_open")
    suspend fun refreshToken(@Body body: RequestBody): ApiResponse<BaseResultV1<Map<String, String>>>
    
    /**
     * 刷新token
     */
    @POST("/api/v1/base/refresh")
    @Headers("Domain-Name: wm_open")
    suspend fun refreshTokenV2(@Body body: RequestBody): ApiResponse<BaseResultV1<Map<String, String>>>

    /**
     * 鉴权登录
     */
    @POST("/v1/base/login/auth")
    @Headers("Domain-Name: wm_open")
    suspend fun authLogin(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<LoginResponse>>

    /**
     * 删除用户
     */
    @POST("/v1/user/delete")
    @Headers("Domain-Name: wm_open")
    suspend fun deleteUser(): ApiResponse<BaseResultV1<Any>>

    /**
     * 删除用户
     */
    @Headers("Domain-Name: wm_open")
    @POST("/v1/user/delete")
    suspend fun deleteAccount(): ApiResponse<BaseResultV1<Any>>

    /**
     * 绑定手机
     */
    @POST("/v1/user/bind/phone")
    @Headers("Domain-Name: wm_open")
    suspend fun bindPhone(@Body body: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * 检查app更新
     */
    @POST("/v1/version/upgrade")
    @Headers("Domain-Name: wm_open")
    suspend fun checkAppUpgrade(@Body body: RequestBody): ApiResponse<BaseResultV1<AppUpgradeInfo>>


    /**
     * 获取配置
     */
    @GET("/v1/base/config")
    @Headers("Domain-Name: wm_open")
    suspend fun getConfig(): ApiResponse<BaseResultV1<ConfigResp>>

    /**
     * 执行兑换操作
     */
    @POST("/v1/user/exchange")
    @Headers("Domain-Name: wm_open")
    suspend fun exchangePoints(@Body body: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * 获取存档
     */
    @POST("/v1/play/archive")
    @Headers("Domain-Name: wm_open")
    suspend fun getArchive(@Body body: RequestBody): ApiResponse<BaseResultV1<ArchiveResResp>>

    /**
     * 绑定推广码
     */
    @POST("/v1/promotion/bind")
    @Headers("Domain-Name: wm_open")
    suspend fun bindPromotion(@Body body: RequestBody): ApiResponse<BaseResultV1<InviteUseResponse>>

    /**
     * 获取推广码配置
     */
    @GET("/v1/invite/config")
    @Headers("Domain-Name: wm_open")
    suspend fun getInviteConfig(): ApiResponse<BaseResultV1<InviteCodeConfigResponse>>

    /**
     * 填写推广码
     */
    @POST("/v1/invite/use")
    @Headers("Domain-Name: wm_open")
    suspend fun useInviteCode(@Body body: RequestBody): ApiResponse<BaseResultV1<InviteUseResponse>>

    /**
     * 创建订单
     */
    @POST("/v1/order/create")
    @Headers("Domain-Name: wm_open")
    suspend fun createOrder(@Body request: OrderCreateRequest): ApiResponse<BaseResultV1<OrderCreateResponse>>

    /**
     * 查询订单状态
     */
    @POST("/v1/order/status")
    @Headers("Domain-Name: wm_open")
    suspend fun getOrderStatus(@Body request: OrderStatusRequest): ApiResponse<BaseResultV1<OrderStatusResponse>>

    /**
     * 获取商品列表
     */
    @GET("/v1/order/products")
    @Headers("Domain-Name: wm_open")
    suspend fun getProducts(): ApiResponse<BaseResultV1<ProductListResponse>>

    /**
     * 获取联系客服信息
     */
    @POST("/v1/user/service")
    @Headers("Domain-Name: wm_open")
    suspend fun getContactService(): ApiResponse<BaseResultV1<ContactResponse>>

    /**
     * 校验用户
     */
    @POST("/v1/user/verifier")
    @Headers("Domain-Name: wm_open")
    suspend fun verifyUser(@Body body: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * 上传自定义按键
     */
    @POST("/v1/game/custom/input")
    @Headers("Domain-Name: wm_open")
    suspend fun uploadCustomInput(@Body body: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * 获取自定义按键
     * GET /v1/game/custom/input
     * @param gameId gameID
     * @param keyType 按键类型
     */
    @GET("/v1/game/custom/input")
    @Headers("Domain-Name: wm_open")
    suspend fun getCustomInput(
        @Query("gameID") gameId: String,
        @Query("keyType") keyType: String
    ): ApiResponse<BaseResultV1<Any?>>

    /**
     * 删除自定义按键
     * POST /api/v1/game/custom/delete
     */
    @POST("/api/v1/game/custom/delete")
    @Headers("Domain-Name: wm_open")
    suspend fun deleteCustomInput(@Body body: RequestBody): ApiResponse<BaseResultV1<Any?>>

}
