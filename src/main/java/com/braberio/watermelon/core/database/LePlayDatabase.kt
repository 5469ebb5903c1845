/*
 * Room database base class whose only member returns a QueueInfoHolder DAO.
 */
package com.braberio.watermelon.core.database

import androidx.room.RoomDatabase

import app.connect.dao.QueueInfoHolder

abstract class LePlayDatabase : RoomDatabase() {
    abstract fun queueInfoHolder(): QueueInfoHolder
}
