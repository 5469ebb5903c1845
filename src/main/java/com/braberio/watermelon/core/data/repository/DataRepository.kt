package com.braberio.watermelon.core.data.repository

import app.api.remote.ApiRepository
import app.connect.dao.QueueInfoHolder
import app.dispatch.DispatchCenterManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Takes its I/O dispatcher as a parameter instead of choosing one itself.
 */
class DataRepository(
    private val client: ApiRepository,
    private val currentConnectConfigDao: QueueInfoHolder,
    private val disPatchCenterManage: DispatchCenterManager,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepository
