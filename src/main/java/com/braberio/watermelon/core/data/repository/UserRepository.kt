package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.activity.WelfareActivityListResponse
import com.braberio.watermelon.core.model.config.ExpiredPopupConfig
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.pay.PayOrderInfo
import com.braberio.watermelon.core.model.user.ContactResponse
import com.braberio.watermelon.core.model.user.InviteCodeConfigResponse
import com.braberio.watermelon.core.model.user.InviteUseResponse
import com.braberio.watermelon.core.model.user.SystemMessage
import com.braberio.watermelon.core.model.user.SystemNotice
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * 用户数据仓库接口
 * 封装用户数据获取、用户偏好等操作
 */
interface UserRepository {

    /**
     * 绑定/补填邀请码
     * @param inviteCode 邀请码
     * @param onError 错误回调
     * @return Flow of InviteUseResponse
     */
    fun bindInviteCode(
        inviteCode: String,
        onError: (String?) -> Unit
    ): Flow<InviteUseResponse>

    /**
     * 获取用户基本信息
     * @param token 访问令牌
     * @param onError 错误回调
     * @return Flow of UserInfo
     */
    fun getUserInfo(
        token: String,
        onError: (String?) -> Unit
    ): Flow<UserInfo?>

    /**
     * 获取渠道初始化码
     * @param channelCode 渠道码
     * @param onError 错误回调
     * @return Flow of String (初始化码)
     */
    fun getChannelCode(
        channelCode: String,
        onError: (String?) -> Unit
    ): Flow<String?>

    /**
     * 请求支付
     * @param paramsInfo 支付参数
     * @param onError 错误回调
     * @return Flow of PayDto
     */
    fun requestPay(
        paramsInfo: JSONObject,
        onError: (String?) -> Unit
    ): Flow<PayDto?>

    /**
     * 退出登录
     * @param onError 错误回调
     * @return Flow of Any
     */
    fun logout(
        onError: (String?) -> Unit
    ): Flow<Any?>

    /**
     * 检查用户是否已登录
     * @return Flow of Boolean
     */
    fun isLoggedIn(): Flow<Boolean>

    /**
     * 获取通知开关状态
     * @return Flow of Boolean
     */
    fun isNotificationEnabled(): Flow<Boolean>

    /**
     * 是否需要实名认证
     * @return Flow of Boolean
     */
    fun isRealNameRequired(): Flow<Boolean>

    /**
     * 获取福利活动列表
     * 
     * 调用接口获取福利活动列表，用于显示活动信息
     * 
     * @return Flow<WelfareActivityListResponse> 福利活动列表响应
     */
    fun getWelfareActivities(
        onError: (String?) -> Unit
    ): Flow<WelfareActivityListResponse?>

    /**
     * 获取所有系统通知
     * @return Flow<List<SystemMessage>> 系统通知列表
     */
    fun getSystemMessages(): Flow<List<SystemMessage>>

    /**
     * 获取过期弹窗配置
     * 
     * 调用接口获取过期弹窗配置数据，处理响应和错误
     * 
     * @param onError 错误回调函数
     * @return Flow<ExpiredPopupConfig> 过期弹窗配置流
     */
    fun getExpiredPopupConfig(
        onError: (String?) -> Unit
    ): Flow<ExpiredPopupConfig?>

    /**
     * 获取邀请码配置信息
     * 
     * 调用接口获取邀请码配置信息，处理响应和错误
     * 
     * @param onError 错误回调函数
     * @return Flow<InviteCodeConfigResponse?> 邀请码配置响应流
     */
    fun getInviteCodeConfig(
        onError: (String?) -> Unit
    ): Flow<InviteCodeConfigResponse?>
    
    /**
     * 刷新用户信息
     * 
     * @param token 访问令牌
     * @param onError 错误回调函数
     * @return Flow<UserInfo?> 用户信息流
     */
    fun refreshUserInfo(
        token: String,
        onError: (String?) -> Unit
    ): Flow<UserInfo?>
    
    /**
     * 获取应用基本信息
     * 
     * 调用后台接口获取应用的基本信息（如应用名称等）
     * 
     * @param onError 错误回调函数
     * @return Flow<AppInfo?> 应用信息流
     */
    fun getAppInfo(
        onError: (String?) -> Unit
    ): Flow<AppInfo?>
    
    /**
     * 获取系统通知列表
     * 
     * 调用后台接口获取所有系统通知列表
     * 
     * @param onError 错误回调函数
     * @return Flow<List<com.braberio.watermelon.core.model.user.SystemNotice>?> 系统通知列表流
     */
    fun getSystemNotices(
        onError: (String?) -> Unit
    ): Flow<List<com.braberio.watermelon.core.model.user.SystemNotice>?>
    
    /**
     * 实名认证核验
     * 
     * 调用接口进行网络实名认证核验，处理响应和错误
     * 
     * @param realName 用户姓名
     * @param idCard 用户身份证号
     * @param onFailure 错误回调函数
     * @return Flow<Any?> 实名认证结果流
     */
    fun verifyRealName(
        realName: String,
        idCard: String,
        onFailure: (String?) -> Unit
    ): Flow<Any?>
    
    /**
     * 查询实名认证状态
     * 
     * @param onError 错误回调函数
     * @return Flow<Boolean?> 实名认证状态流（true表示已认证，false表示未认证）
     */
    fun checkRealNameStatus(
        onError: (String?) -> Unit
    ): Flow<Boolean>
    
    /**
     * 使用邀请码
     * 
     * 调用接口使用邀请码
     * 
     * @param code 邀请码
     * @param onError 错误回调函数
     * @return Flow<InviteUseResponse?> 邀请码使用结果流
     */
    fun redeemInviteCode(
        code: String,
        onError: (String?) -> Unit
    ): Flow<InviteUseResponse?>
    
    /**
     * 获取联系方式信息
     * 
     * @param token 用户 Token
     * @param onError 错误回调函数
     * @return Flow<com.braberio.watermelon.core.model.user.ContactResponse?> 联系方式信息流
     */
    fun getContactInfo(
        token: String,
        onError: (String?) -> Unit
    ): Flow<com.braberio.watermelon.core.model.user.ContactResponse>
    
    /**
     * 使用兑换码
     * 
     * @param redemptionCode 兑换码
     * @param onError 错误回调函数
     * @return Flow<String?> 兑换码使用结果流
     */
    fun redeemGiftCode(
        redemptionCode: String,
        onError: (String?) -> Unit
    ): Flow<String?>
    /**
     * 检查指定位置
     * @param positionId 位置 ID
     */
    suspend fun checkPosition(positionId: Int): Boolean
    /**
     * 获取支付订单信息
     * 
     * 查询订单状态及支付参数
     * 
     * @param orderNumber 支付订单号
     * @param onError 错误回调函数
     * @return Flow<PayOrderInfo?> 支付订单信息流
     */
    fun getPayOrderInfo(
        orderNumber: String,
        onError: (String?) -> Unit
    ): Flow<PayOrderInfo?>
  
}
