/*
 * Declares the home screen data operations, each returning a Flow and reporting failures through
 * onError.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.PointBillingResponse
import kotlinx.coroutines.flow.Flow

interface HomeRepository {
    fun getBanners(language: String, onError: (String) -> Unit): Flow<List<BannerBean>>
    /**
     * onError is not the last parameter, so it cannot be passed as a trailing lambda.
     */
    fun getRecommend(language: String, onError: (String) -> Unit, page: Int = 1, pageSize: Int = 20): Flow<List<GameBean>>
    fun getHotGames(language: String, onError: (String) -> Unit): Flow<List<GameBean>>
    fun getPoints(onError: (String) -> Unit): Flow<PointBillingResponse>
}
