/*
 * Wraps the GameCloudApi service so callers reach login, game library, ordering, payment, keyboard
 * layout, invite, cancellation, check-in and notice endpoints through one object. Every method is
 * a suspend function that makes exactly one service call and returns its ApiResponse unchanged, so
 * the caller handles both success and failure. The class keeps no state beyond the injected
 * service. Most results come in a BaseResultV1 envelope, but sendZennoRioReconnect uses
 * BaseResultV2 and getLogoutRemote returns its bean with no envelope. Several wrapper names differ
 * from the service call they reach, so check the service method to know which endpoint is hit.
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

/**
 * API Repository
 * Abstracts API calls and provides a clean interface
 */
class ApiRepository(
    private val service: GameCloudApi
) {
    
    // Auth & User
    suspend fun login(body: RequestBody): ApiResponse<BaseResultV1<LoginResponse>> =
        service.login(body)
    
    suspend fun getUserInfo(token: String): ApiResponse<BaseResultV1<UserInfo>> =
        service.getUserInfo()
    
    /**
     * Reaches the service's uploadCustomInput; setGameKeyType and postBodyAction reach the related
     * getCustomInput and deleteCustomInput calls.
     */
    suspend fun updateCustomInput(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.uploadCustomInput(body)
    
    /**
     * postTokenUpdate reaches this same service verifyUser call, so both wrappers hit one
     * endpoint.
     */
    suspend fun verifyUser(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.verifyUser(body)
    
    /**
     * postTokenAction reaches this same service logout call.
     */
    suspend fun logout(): ApiResponse<BaseResultV1<Any>> =
        service.logout()
    
    /**
     * Returns a LoginResponse like login, but through the service's authLogin; refreshLogin is a
     * third route, through oneClickLogin.
     */
    suspend fun reLogin(body: RequestBody): ApiResponse<BaseResultV1<LoginResponse>> =
        service.authLogin(body)

    // Game Library
    suspend fun getGameList(
        pageCount: Int,
        pageSize: Int,
        type: String,
        keyword: String,
        language: String
    ): ApiResponse<BaseResultV1<GameLibListResponse>> =
        service.getGameList(pageCount, pageSize, type, keyword, language)
    
    suspend fun getGameInfo(gameId: String, language: String): ApiResponse<BaseResultV1<GameBean>> =
        service.getGameInfo(gameId, language)
    
    suspend fun getLastPlay(token: String):ApiResponse<BaseResultV1<LastPlay>>
     = service.getLastPlay()

    /**
     * The argument order changes here: language comes first in this wrapper but last in the
     * service call, so getRecommendedGames("en", 2, 20) sends page 2, size 20, language "en".
     */
    suspend fun getRecommendedGames(
        language: String,
        page: Int,
        pageSize: Int
    ): ApiResponse<BaseResultV1<GameListResponse>> =
        service.getRecommendedGames(page, pageSize, language)

    /**
     * 获取新游列表
     */
    suspend fun getNewGames(
        language: String
    ): ApiResponse<BaseResultV1<GameListResponse>> =
        service.getNewGames(language)

    /**
     * 获取游戏标签列表
     */
    suspend fun getGameTags (language: String):ApiResponse<BaseResultV1<GameType>> = service.getGameTags(language)
    
    // Configuration
    suspend fun getConfig(): ApiResponse<BaseResultV1<ConfigResp>> =
        service.getConfig()
    
    /**
     * 获取过期弹窗链接
     */
    suspend fun getExpiredPopupConfig(): ApiResponse<BaseResultV1<ExpiredPopupConfig>> =
        service.getExpiredPopup()

    /**
     * The request object is passed by name as the call body; getOrderStatus is the matching status
     * call and takes its own OrderStatusRequest.
     */
    suspend fun createOrder(request: OrderCreateRequest): ApiResponse<BaseResultV1<OrderCreateResponse>> =
        service.createOrder(
            request = request
        )

    suspend fun getOrderStatus(request: OrderStatusRequest): ApiResponse<BaseResultV1<OrderStatusResponse>> =
        service.getOrderStatus(
            request = request
        )

    /**
     * 获取产品列表
     */
    suspend fun getProducts(): ApiResponse<BaseResultV1<ProductListResponse>> =
        service.getProducts()

    /**
     * Pages by a Long cursor, not by a page number as getGameList does, and passes both values by
     * name.
     */
    suspend fun getDurationHistory(
        cursor: Long,
        pageSize: Int
    ): ApiResponse<BaseResultV1<DurationHistoryResponse>> =
        service.getDurationHistory(
            cursor = cursor,
            pageSize = pageSize
        )

    // --- Game Keyboard ---
    suspend fun getMachineData(body: RequestBody): ApiResponse<BaseResultV1<List<MachineDataBean>>> =
        service.getMachineList(body)

    /**
     * Reaches the service's getHotKeyDetailList and returns a list of layouts; getKeyboardInfo
     * returns one layout from getHotKeyDetail, and both take a body the caller has already built.
     */
    suspend fun getKeyboards(body: RequestBody): ApiResponse<BaseResultV1<List<KeyboardInfo>>> = 
        service.getHotKeyDetailList(body)

    suspend fun getKeyboardInfo(body: RequestBody): ApiResponse<BaseResultV1<KeyboardInfo>> = 
        service.getHotKeyDetail(body)

    /**
     * Despite the setter name, it passes both values to the service's getCustomInput, and the
     * result carries a nullable payload.
     */
    suspend fun setGameKeyType(gameId: String, keyType: String): ApiResponse<BaseResultV1<Any?>> =
        service.getCustomInput(gameId, keyType)

    /**
     * Reaches the service's deleteCustomInput with the body as given, returning a nullable
     * payload.
     */
    suspend fun postBodyAction(body: RequestBody): ApiResponse<BaseResultV1<Any?>> = 
        service.deleteCustomInput(body)

    /**
     * Reaches the service's checkUserExistsWhite with the body unchanged.
     */
    suspend fun postAction(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
            service.checkUserExistsWhite(body)

    /**
     * Reaches cancelCancellation; submitRequest and sendCancellationRetrieve reach the other
     * cancellation calls.
     */
    suspend fun postVoid(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
            service.cancelCancellation(body)

    suspend fun getKeyboardCategories(): ApiResponse<BaseResultV1<List<KeyboardCategory>>> = 
        service.getHotKeyCategories()

    /**
     * Reaches the service's bindPromotion, while applyInviteCode reaches useInviteCode; both
     * return an InviteUseResponse, so the wrapper chosen decides the endpoint.
     */
    suspend fun useInviteCode(body: RequestBody): ApiResponse<BaseResultV1<InviteUseResponse>> =
        service.bindPromotion(body)

    /**
     * Takes no body and reaches the service's deleteAccount.
     */
    suspend fun triggerAction(): ApiResponse<BaseResultV1<Any>> =
            service.deleteAccount()

    /**
     * Reaches the same service logout call as logout above.
     */
    suspend fun postTokenAction(token: String): ApiResponse<BaseResultV1<Any>> =
            service.logout()

    /**
     * Reaches verifySmsCode; postRequestAction is the matching sendSmsCode call.
     */
    suspend fun postOrderAction(body: RequestBody): ApiResponse<BaseResultV1<Any?>> =
            service.verifySmsCode(body)

    /**
     * Reaches the service's submitCancellation with the body unchanged.
     */
    suspend fun submitRequest(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
            service.submitCancellation(body)

    /**
     * Reaches the service's sendSmsCode.
     */
    suspend fun postRequestAction(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
            service.sendSmsCode(body)

    /**
     * Reaches the same bindChannel call as sendTokenRequest.
     */
    suspend fun postTokenRequest(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> =
            service.bindChannel(body)

    // Token-based variants (With Token)
    suspend fun postTokenBody(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> =
            service.exchangePoints(body)

    /**
     * Reaches the same service verifyUser call as verifyUser above.
     */
    suspend fun postTokenUpdate(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> =
            service.verifyUser(body)

    suspend fun applyInviteCode(body: RequestBody): ApiResponse<BaseResultV1<InviteUseResponse>> =
            service.useInviteCode(body)

    /**
     * Reaches the service's oneClickLogin and returns a LoginResponse like login and reLogin.
     */
    suspend fun refreshLogin(body: RequestBody): ApiResponse<BaseResultV1<LoginResponse>> =
            service.oneClickLogin(body)

    suspend fun getInviteCodeConfig(): ApiResponse<BaseResultV1<InviteCodeConfigResponse>> =
            service.getInviteConfig()


    /**
     * Reaches the service's signGame with the body and returns a GameSignBean.
     */
    suspend fun getGameSign(token: String, body: RequestBody): ApiResponse<BaseResultV1<GameSignBean>> =
            service.signGame(body)

    /**
     * The names cross over: this wrapper reaches the service's getSystemMessages, while
     * getSystemMessages below reaches getPushMessages.
     */
    suspend fun getSystemNotices(): ApiResponse<BaseResultV1<SystemNoticeListResponse>> =
            service.getSystemMessages()

    /**
     * Reaches getPayOrderInfo; createPayment and postPayEntranceStates are the other payment
     * calls.
     */
    suspend fun getPayOrder(body: RequestBody): ApiResponse<BaseResultV1<PayOrderInfo>> =
            service.getPayOrderInfo(body)

    suspend fun getContact(token: String): ApiResponse<BaseResultV1<ContactResponse>> =
            service.getContactService()

    /**
     * Sends the body to the service's createPayment and returns a PayDto.
     */
    suspend fun createPayment(requestBody: RequestBody): ApiResponse<BaseResultV1<PayDto>> =
            service.createPayment(requestBody)

    /**
     * The defaults ask for page 1 with 100 records, and the arguments go to the service as page,
     * size, language, so getGameRecords("en") sends 1, 100, "en".
     */
    suspend fun getGameRecords(language: String, page: Int = 1, size: Int = 100): ApiResponse<BaseResultV1<GameRecordResponse>> =
            service.getGameHistory(page, size, language)

    suspend fun checkIn(body: RequestBody): ApiResponse<BaseResultV1<CheckInResult>> =
            service.checkIn(body)

    /**
     * Passes the activity ID string unchanged as the only argument.
     */
    suspend fun getCheckInStatus(activityID: String): ApiResponse<BaseResultV1<CheckInStatus>> =
            service.getCheckInStatus(activityID)

    suspend fun getWelfareActivities(): ApiResponse<BaseResultV1<WelfareActivityListResponse>> =
            service.getWelfareActivities()

    suspend fun checkUpgrade(body: RequestBody): ApiResponse<BaseResultV1<AppUpgradeInfo>> =
        service.checkAppUpgrade(body)

    /**
     * 获取首页推荐列表
     */
    suspend fun getBanners(language: String): ApiResponse<BaseResultV1<BannerListWrapper>> =
        service.getBanners(language)

    /**
     * Reads the service's getPushMessages and returns a bare list inside the envelope.
     */
    suspend fun getSystemMessages(): ApiResponse<BaseResultV1<List<SystemMessage>>> =
        service.getPushMessages()

    /**
     * Same bindChannel call as postTokenRequest, written with a block body.
     */
    suspend fun sendTokenRequest(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.bindChannel(body)
    }

    /**
     * Uses the BaseResultV2 envelope, unlike the BaseResultV1 results elsewhere, so callers unwrap
     * a different type here.
     */
    suspend fun sendZennoRioReconnect(body: RequestBody): ApiResponse<BaseResultV2<ZennoRioReconnectState>> {
        return service.findZennoRio(body)
    }
    /**
     * Reaches the service's getArchive with the body and returns an ArchiveResResp.
     */
    suspend fun sendArchiveResp(token: String, body: RequestBody): ApiResponse<BaseResultV1<ArchiveResResp>> {
        return service.getArchive(body)
    }
    /**
     * Reaches retrieveCancellation, the cancellation call that returns a CancellationRetrieve
     * payload.
     */
    suspend fun sendCancellationRetrieve(body: RequestBody): ApiResponse<BaseResultV1<CancellationRetrieve>> {
        return service.retrieveCancellation(body)
    }
    /**
     * Returns LogoutRemoteBean directly inside the ApiResponse, with no BaseResultV1 envelope.
     */
    suspend fun getLogoutRemote(body: RequestBody):ApiResponse<LogoutRemoteBean> {
        return service.logoutRemote(body)
    }
    suspend fun getAppInfo(version: String, clientType: Int): ApiResponse<BaseResultV1<AppInfo>> {
        return service.getAppInfo(version)
    }
    /**
     * Reaches getPayEntranceOrderStatus despite the post name and returns a PayEntranceOrderState.
     */
    suspend fun postPayEntranceStates(body: RequestBody): ApiResponse<BaseResultV1<PayEntranceOrderState>> {
        return service.getPayEntranceOrderStatus(body)
    }

    /**
     * Reaches the service's bindPhone with the body unchanged.
     */
    suspend fun sendTokenBody(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.bindPhone(body)

    /**
     * Sends a layout to uploadHotKey; getKeyboards and getKeyboardInfo read layouts back.
     */
    suspend fun uploadKeyboard(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.uploadHotKey(body)

    suspend fun getPointBilling(): ApiResponse<BaseResultV1<PointBillingResponse>> {
        return service.getPointBilling()
    }
}
