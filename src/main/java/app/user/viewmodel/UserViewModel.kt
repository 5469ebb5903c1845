/*
 * Keeps a Boolean result as LiveData alongside a user repository and a base repository supplied by
 * the constructor.
 */
package app.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.BaseRepository
import com.braberio.watermelon.core.data.repository.UserRepository

class UserViewModel(
    private val userRepository: UserRepository,
    private val dispatchRepository: BaseRepository,
) : ViewModel() {

    private val mutableResult = MutableLiveData<Boolean>()
    /**
     * Read-only view of mutableResult.
     */
    private val result: LiveData<Boolean> = mutableResult

}
