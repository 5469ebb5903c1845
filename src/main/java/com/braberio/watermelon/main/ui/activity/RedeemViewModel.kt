/*
 * Same shape for gift codes: redeemGiftCode errors reach onError with null turned into an empty
 * string, and null emissions are filtered out.
 */
package com.braberio.watermelon.main.ui.activity

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class RedeemViewModel constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    fun redeemCode(redemptionCode: String, onError: (String) -> Unit): Flow<String> =
        userRepository.redeemGiftCode(redemptionCode) { onError(it.orEmpty()) }.filterNotNull()
}
