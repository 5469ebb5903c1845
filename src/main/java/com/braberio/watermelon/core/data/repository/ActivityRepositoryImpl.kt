/*
 * Implements ActivityRepository over ApiRepository. Each method returns a cold flow that makes one
 * API call on the injected dispatcher. It emits the response's data only when the call succeeds
 * and the body code is 200. A failure response or any other code ends the flow without emitting,
 * so collectors see an empty flow rather than an error value.
 */
package com.braberio.watermelon.core.data.repository

import app.api.remote.ApiRepository
import com.braberio.watermelon.core.model.activity.CheckInResult
import com.braberio.watermelon.core.model.activity.CheckInStatus
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ActivityRepositoryImpl constructor(
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ActivityRepository {
    override fun getCheckInStatus(activityId: Int): Flow<CheckInStatus?> {
        return flow {
            // The Int id is passed to this call as a string.
            val apiResponse = client.getCheckInStatus(activityId.toString())
            if (apiResponse is ApiResponse.Success) {
                if (apiResponse.data.code == 200) {
                    // The payload itself may be null, which is why the Flow type is nullable; a
                    // null is still emitted.
                    emit(apiResponse.data.data)
                }
            }
        }.flowOn(ioDispatcher)
    }

    override fun checkIn(activityId: Int): Flow<CheckInResult?> {
        return flow {
            // For activityId 5 the body is {"activityID":5}, sent as application/json.
            val jsonObject = JSONObject()
            jsonObject.put("activityID", activityId)
            val requestBodyString = jsonObject.toString()
            val requestBody = requestBodyString.toRequestBody("application/json".toMediaType())

            val apiResponse = client.checkIn(requestBody)
            if (apiResponse is ApiResponse.Success) {
                if (apiResponse.data.code == 200) {
                    emit(apiResponse.data.data)
                }
            }
        }.flowOn(ioDispatcher)
    }
}
