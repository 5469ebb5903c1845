/*
 * Hands profile-screen data to callers as flows taken from the repositories: point billing, game
 * records and user info. Each public method only forwards its arguments and error callback.
 * Collection and the timing of errors are therefore left to the caller and the repository, and
 * this class caches none of the results.
 */
package com.braberio.watermelon.main.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.HomeRepository
import com.braberio.watermelon.core.data.repository.OrderRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.data.repository.main.MainRepository
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.order.ProductInfo
import kotlinx.coroutines.flow.Flow

class MineViewModel(
    private val homeRepository: MainRepository,
    private val userRepository: UserRepository,
    private val mainHomeRepository: HomeRepository,
    private val orderRepository: OrderRepository
) : ViewModel() {

    /**
     * onError is passed to the repository, which decides when to call it.
     */
    fun fetchPointBilling(onError: (String) -> Unit): Flow<PointBillingResponse> =
        mainHomeRepository.getPoints(onError)

    private val productInfo = MutableLiveData<ProductInfo>()

    /**
     * onError defaults to a no-op, so callers passing only language receive no error notice.
     */
    fun fetchGameRecords(
        language: String,
        onError: (String) -> Unit = { }
    ): Flow<List<GameRecord>> {
        return homeRepository.fetchGameRecords(language, onError)
    }

    /**
     * The token is passed unchanged, and the flow may emit null.
     */
    fun fetchUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo?> {
        return homeRepository.fetchUserInfo(token, onError)
    }
}
