/*
 * Holds what an activity screen observes: the activity list, a loading flag and a message, each
 * written only through a private MutableLiveData and exposed read-only; loading starts false,
 * while the list and message start unset.
 */
package app.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.braberio.watermelon.core.data.repository.ActivityRepository
import com.braberio.watermelon.core.model.activity.ActivityItem

class ActivityViewModel(
    private val activityRepository: ActivityRepository
) : ViewModel() {

    private val _activities = MutableLiveData<List<ActivityItem>>()
    val activities: LiveData<List<ActivityItem>> = _activities

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

}
