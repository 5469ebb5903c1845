/*
 * Wraps remote API calls for the home screen as cold flows that run on the injected IO dispatcher.
 * A Success with code 200 counts as data. Any other code's message, or a failure's message, goes
 * to the caller's onError instead of being thrown, and the flow then ends without emitting. Point
 * billing is served from the disk cache first, and recommendations come from a separate repository
 * and are reshaped.
 */
package com.braberio.watermelon.core.data.repository

import app.api.remote.ApiRepository
import com.blankj.utilcode.util.CacheDiskUtils
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeRepositoryImpl(
    private val client: ApiRepository,
    private val recommendations: RecommendationRepository,
    private val ioDispatcher: CoroutineDispatcher
) : HomeRepository {
    override fun getBanners(
        language: String,
        onError: (String) -> Unit
    ): Flow<List<BannerBean>> = flow {
        when (val apiResponse = client.getBanners(language = language)) {
            is ApiResponse.Success -> {
                val response = apiResponse.data
                if (response.code == 200) {
                    // A null data or list becomes an empty list, so collectors cannot tell an
                    // empty result from missing data.
                    emit(response.data?.list ?: emptyList())
                } else {
                    onError(response.message)
                }
            }

            is ApiResponse.Failure -> {
                onError(apiResponse.message())
            }
        }
    }.flowOn(ioDispatcher)

    override fun getHotGames(
        language: String,
        onError: (String) -> Unit
    ): Flow<List<GameBean>> = flow {
        // Hot games come from the new-games endpoint and use the same code-200 handling as
        // banners.
        when (val apiResponse = client.getNewGames(language)) {
            is ApiResponse.Success -> {
                val response = apiResponse.data
                if (response.code == 200) {
                    emit(response.data?.list ?: emptyList())
                } else {
                    onError(response.message)
                }
            }

            is ApiResponse.Failure -> {
                onError(apiResponse.message())
            }
        }
    }.flowOn(ioDispatcher)

    override fun getPoints(
        onError: (String) -> Unit
    ): Flow<PointBillingResponse> = flow {
        val adapter= Moshi.Builder().build().adapter(PointBillingResponse::class.java)
        val cacheKey= "cache_point_billing" // 固定缓存键，仅本地缓存
        val cachedJson= CacheDiskUtils.getInstance().getString(cacheKey)
        // A cached copy is emitted before the network call so collectors can show something early.
        // A successful fetch then emits again, giving up to two emissions.
        if (!cachedJson.isNullOrEmpty()) {
            adapter.fromJson(cachedJson)?.also { emit(it) }
        }
        val apiResponse= client.getPointBilling()
        when (apiResponse) {
            is ApiResponse.Success -> {
                val response= apiResponse.data
                if (response.code == 200) {
                    response.data?.let { data ->
                        // 发射并持久化到本地
                        emit(data)
                        // The cache is written only after a successful emit, so the next
                        // collection starts with this value. Failures leave the old cached copy in
                        // place.
                        CacheDiskUtils.getInstance().put(cacheKey, adapter.toJson(data))
                    } ?: onError("积分计费信息为空")
                } else {
                    onError(response.message)
                }
            }
            is ApiResponse.Failure -> {
                onError(apiResponse.message())
            }
        }
    }.flowOn(ioDispatcher)

    override fun getRecommend(
        language: String,
        onError: (String) -> Unit,
        page: Int,
        pageSize: Int
    ): Flow<List<GameBean>> = flow {
        // A null page ends the flow with no emission, and a null error message reaches onError as
        // an empty string.
        val list = recommendations.getPage(language, page, pageSize) { onError(it.orEmpty()) } ?: return@flow
        // Each item is copied with name replaced by displayName.
        val copied = list.map { it.copy(name = it.displayName) }
        emit(copied)
    }.flowOn(ioDispatcher)
}
