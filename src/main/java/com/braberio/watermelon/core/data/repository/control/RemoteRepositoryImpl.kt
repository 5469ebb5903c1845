/*
 * Implements KeyboardRepository on top of ApiRepository, running each network call on ioDispatcher
 * through a cold Flow. Each call builds a JSON request body, sends it, and turns the sandwich
 * ApiResponse into a value. Some endpoints treat result code 200 as success and others treat code
 * 0 as success. Most failures are only logged or passed to a callback, so the flow completes
 * without emitting. loginByToken stores the user in UserManager, and checkKeyboardEnabled later
 * reads that user's phone. getPointBilling reads a disk cache directly rather than the network.
 */
package com.braberio.watermelon.core.data.repository.control

import app.api.remote.ApiRepository
import com.blankj.utilcode.util.CacheDiskUtils
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.core.model.login.UserInfo
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrNull
import com.skydoves.sandwich.message
import com.squareup.moshi.Moshi
import app.connect.dao.QueueInfoHolder
import app.http.toRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject
import app.settings.TokenStore
import app.settings.UserManager
import com.blankj.utilcode.util.StringUtils

/**
 * The injected ApiRepository does every request, and ioDispatcher is applied to each flow through
 * flowOn.
 */
class RemoteRepositoryImpl(
    private val client: ApiRepository,// 网络请求接口
    private val currentConnectConfigDao: QueueInfoHolder,
    private val ioDispatcher: CoroutineDispatcher // IO调度器
) :KeyboardRepository{
    private val startTime = "00:00:00"
    private val endTime = "16:00:00"


    // 删除自定义按键
    override fun isKeyTypeSet(gameId: String, keyType: String): Flow<Boolean> = flow {
        // Posts gameID and keyType. The flow emits true only when the response body's code is 200,
        // and false for any other code.
        val jsonObject = JSONObject()
        jsonObject.put("gameID", gameId)
        jsonObject.put("keyType", keyType)

        val jsonBody = jsonObject.toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.postBodyAction(jsonBody)

        if (response is ApiResponse.Success) {
            val resultData = response.data
            val code = resultData.code
            emit(code == 200)
        }

        // A failure emits nothing, so collectors see the flow complete with no value. Only the log
        // records the error.
        if (response is ApiResponse.Failure) {
            val errorMessage = response.message()
            AppLog.e("删除自定义按键失败: ${errorMessage}")
        }
    }.flowOn(ioDispatcher)

    // 通过token获取用户信息
    override fun loginByToken(
        token: String,
        onError: (String) ->Unit
    ): Flow<UserInfo> = flow {
        val response = client.getUserInfo(token)

        if (response is ApiResponse.Success) {
            val resultData = response.data
            val data = resultData.data
            // Both code 200 and non-null data are required. The user is stored in UserManager
            // before it is emitted, so later calls such as checkKeyboardEnabled can read the
            // phone.
            if (resultData.code == 200 && data != null) {
                UserManager.setUserInfo(data)
                emit(data)
            } else {
                onError(resultData.message)
            }
        }

        // Errors reach the caller only through onError, and the flow then completes without a
        // value.
        if (response is ApiResponse.Failure) {
            val errorMessage = response.message()
            onError(errorMessage)
        }
    }.flowOn(ioDispatcher)



    // 查询当前用户手机号是否存在
    override fun checkKeyboardEnabled(): Flow<Boolean> = flow {
        // With no stored user or a null phone, an empty phone string is still sent in the request.
        var userPhone = ""
        UserManager.getUserInfo()?.let {
            userPhone = it.phone ?: ""
        }
        val jsonObject = JSONObject()
        jsonObject.put("phone", userPhone)

        val jsonBody = jsonObject.toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.postAction(jsonBody)

        if (response is ApiResponse.Success) {
            val resultData = response.data
            // The data is converted to a string and parsed as JSON. Missing data, unparsable JSON
            // or a missing exists field all emit false, while data {"exists":true} emits true. A
            // failure response emits nothing.
            val data = resultData.data?.toString()?:""
            if (data.isNotEmpty()) {
                val exists = runCatching {
                    val result = JSONObject(data)
                    result.optBoolean("exists", false)
                }.getOrDefault(false)
                emit(exists)
            } else {
                emit(false)
            }
        }
    }.flowOn(ioDispatcher)


    /**
     * Runs synchronously on the caller's thread without ioDispatcher. It returns null when there
     * is no cache entry, the entry is an empty string, or Moshi cannot parse it.
     */
    override fun getPointBilling(): PointBillingResponse? {

        val jsonData = CacheDiskUtils.getInstance().getString("cache_point_billing")
        jsonData?.let { jsonData->
            if(StringUtils.isEmpty(jsonData)){
                return null
            }

            return  runCatching {
                val moshi = Moshi.Builder().build()
                val adapter = moshi.adapter(PointBillingResponse::class.java)
                adapter.fromJson(jsonData)
            }.getOrElse {
                null
            }


        }
        return null
    }


    // 退出登录，无token时发送null
    override fun getKeyboardState(): Flow<Any?> = flow {


        val token = TokenStore.getAccessToken()
        // Without an access token, null is emitted and no request is made.
        if(token == null || StringUtils.isEmpty(token)){
            emit(null)
            return@flow
        }


        val response = client.postTokenAction(token)
        if (response is ApiResponse.Success) {
            // Emits the inner data as it is, which can itself be null. A failure is only logged
            // and emits nothing.
            emit(response.data.data)
        }

        if (response is ApiResponse.Failure) {
            AppLog.i("get loginOut ${response.message()}")
        }

    }.flowOn(ioDispatcher)


    override fun getKeyboardCategories(): Flow<List<KeyboardCategory>> = flow {
        val response = client.getKeyboardCategories()
        if (response is ApiResponse.Success) {
            val resultData = response.data
            val data = resultData.data
            // This endpoint treats code 0 as success. Any other code, null data or a failure emits
            // nothing.
            if (resultData.code == 0 && data != null) {
                emit(data)
            }
        }

    }.flowOn(ioDispatcher)

    // 保存键值配置
    override fun saveKeyConfig(gameId: String, keyType: String, config: String): Flow<Boolean> = flow {
        // The config string is sent unchanged as a JSON string value, under the same gameID and
        // keyType keys as the other key-type calls.
        val jsonObject = JSONObject()
        jsonObject.put("gameID", gameId)
        jsonObject.put("keyType", keyType)
        jsonObject.put("config", config)

        val jsonBody = jsonObject.toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.updateCustomInput(jsonBody)

        if (response is ApiResponse.Success) {
            val resultData = response.data
            val code = resultData.code
            // Only code 200 gives true. A failure is logged and emits nothing.
            emit(code == 200)
        }

        if (response is ApiResponse.Failure) {
            val errorMessage = response.message()
            AppLog.e("保存自定义按键失败: ${errorMessage}")
        }

    }.flowOn(ioDispatcher)

    override fun getKeyboardsByCategory(categoryId: Int): Flow<List<KeyboardInfo>> = flow {
        val jsonObject = JSONObject()
        // The category id is sent under hot_key_id. Success requires code 0 and non-null data, and
        // any other outcome emits nothing.
        jsonObject.put("hot_key_id", categoryId)

        val jsonBody = jsonObject.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.getKeyboards(jsonBody)


        if (response is ApiResponse.Success) {
            val resultData = response.data
            val data = resultData.data
            if (resultData.code == 0 && data != null) {
               emit(data)
            }
        }


    }.flowOn(ioDispatcher)


    override fun saveKeyboard(categoryId: Int,keyboardConfig: String, keyboardName: String): Flow<Boolean> = flow {
        val jsonObject = JSONObject()
        // This body uses the key hotkey_id for the category.
        jsonObject.put("hotkey_id", categoryId)
        jsonObject.put("hotkey_name", keyboardName)
        jsonObject.put("keyboard", keyboardConfig)

        val jsonBody = jsonObject.toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.uploadKeyboard(jsonBody)
        // getOrNull gives null for a failure, so code becomes null and false is emitted. Only code
        // 0 gives true, which means this flow emits exactly one value for either response type.
        val code = response.getOrNull()?.code
        emit(code == 0)
    }.flowOn(ioDispatcher)


    // 获取自定义按键
    override fun getKeyConfig(gameId: String, keyType: String): Flow<String> = flow {
        val response = client.setGameKeyType(gameId,keyType)
        if (response is ApiResponse.Success) {
            val resultData = response.data
            val code = resultData.code
            val data = resultData.data
            // With code 200 and data, the data's string form is parsed as JSON and its config
            // field is emitted, or an empty string if that field is absent. Any other code emits
            // an empty string.
            if(code == 200 && data != null){
                val result = JSONObject(data.toString())
                val config = result.optString("config", "")
                emit(config)
            }else {
                emit("")
            }

        }

        // A failure response emits nothing and is only logged.
        if (response is ApiResponse.Failure) {
            val errorMessage = response.message()
            AppLog.e("获取自定义按键失败: ${errorMessage}")
        }


    }.flowOn(ioDispatcher)

}
