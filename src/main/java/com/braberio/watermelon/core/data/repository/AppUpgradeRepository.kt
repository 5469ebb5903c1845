/*
 * Checks whether an app upgrade is available. checkUpgrade posts appType, version and
 * clientEdition as JSON and returns a cold flow that runs on Dispatchers.IO. A success with code
 * 200 and non-null data emits one AppUpgradeInfo, and any other success emits nothing. A failure
 * response is logged and reported through onError with a fixed message instead of emitting.
 */
package com.braberio.watermelon.core.data.repository

import app.api.remote.ApiRepository
import com.braberio.watermelon.core.model.app.AppUpgradeInfo
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AppUpgradeRepository constructor(
    private val client: ApiRepository,
) {
    companion object

    /**
     * With the defaults only version and onError are needed; version "1.2.0" gives
     * {"appType":"android","version":"1.2.0","clientEdition":"china"}.
     */
    fun checkUpgrade(
        version: String,
        appType: String = "android",
        clientEdition: String = "china",
        onError: (String) -> Unit
    ): Flow<AppUpgradeInfo> =
        flow {
            val jsonObject = JSONObject()
            jsonObject.put("appType", appType)
            jsonObject.put("version", version)
            jsonObject.put("clientEdition", clientEdition)
            val requestBodyString = jsonObject.toString()
            val requestBody = requestBodyString.toRequestBody("application/json".toMediaType())

            val apiResponse = client.checkUpgrade(requestBody)
            if (apiResponse is ApiResponse.Success) {
                if (apiResponse.data.code == 200) {
                    // Null data is dropped because the flow's element type is non-null.
                    if (apiResponse.data.data != null) {
                        emit(apiResponse.data.data!!)
                    }
                }
            }
            if (apiResponse is ApiResponse.Failure) {
                AppLog.info("checkUpgrade onFailure: ${apiResponse.message()}")
                // Because this runs upstream of flowOn, onError is invoked on the IO dispatcher,
                // so a caller that updates UI has to switch threads itself.
                onError("网络异常,请稍后再试")
            }
        }.flowOn(Dispatchers.IO)
}
