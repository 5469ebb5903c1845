/*
 * Check-in activity data keyed by an Int activity id, where each call returns a Flow of a nullable
 * status or result.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.activity.CheckInResult
import com.braberio.watermelon.core.model.activity.CheckInStatus
import kotlinx.coroutines.flow.Flow

interface ActivityRepository {

    // 查询状态
    fun getCheckInStatus(activityId: Int): Flow<CheckInStatus?>

    // 签到
    fun checkIn(activityId: Int): Flow<CheckInResult?>
}
