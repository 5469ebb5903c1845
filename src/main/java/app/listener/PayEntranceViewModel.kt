/*
 * View model that keeps one nullable pay entrance and exposes it through a getter.
 */
package app.listener

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

class PayEntranceViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Starts as null, so callers of the getter must handle a missing entrance.
     */
    private var payEntrance : PayEntranceAppBean?=null

    fun refresh() {
    }

    fun getPayEntrance(): PayEntranceAppBean? {
        return payEntrance
    }
}
