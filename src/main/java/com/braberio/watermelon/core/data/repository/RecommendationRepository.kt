/*
 * Fetches pages of recommended games, reporting non-200 body codes and transport failures through
 * onError and returning null. Page 1 with pageSize up to 20 goes through a cache keyed by language
 * and token that always loads 20 items and trims them to the requested size. Other requests fetch
 * directly.
 */
package com.braberio.watermelon.core.data.repository

import app.api.remote.ApiRepository
import app.settings.TokenStore
import com.braberio.watermelon.core.model.game.GameBean
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

/**
 * 首页推荐列表仓库。提供按页获取推荐游戏的接口。
 * - 使用：调用 [getPage]，传入 page 与 pageSize；首屏（page=1, pageSize≤20）将命中缓存
 */
class RecommendationRepository(private val client: ApiRepository) {
    private val cache = FirstPageCache<GameBean>()

    private suspend fun fetch(language: String, page: Int, pageSize: Int, onError: (String?) -> Unit): List<GameBean>? {
        val response = client.getRecommendedGames(language = language, page = page, pageSize = pageSize)
        return when (response) {
            is ApiResponse.Success -> {
                val body = response.data
                // A 200 with no data gives an empty list, which differs from null, the error
                // signal.
                if (body.code == 200) body.data?.list ?: emptyList() else { onError(body.message); null }
            }
            is ApiResponse.Failure -> { onError(response.message()); null }
        }
    }

    suspend fun getPage(language: String, page: Int, pageSize: Int, onError: (String?) -> Unit): List<GameBean>? {
        if (page == 1 && pageSize <= 20) {
            val token = TokenStore.getAccessToken()
            // 缓存键：语言|token
            val key = language + "|" + (token ?: "")
            val all = cache.getOrLoad(key) { fetch(language, 1, 20, onError) }
            // For example, pageSize 10 returns the first 10 of the 20 loaded. A null load stays
            // null.
            return all?.take(pageSize)
        }
        return fetch(language, page, pageSize, onError)
    }
}
