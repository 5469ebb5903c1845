package com.braberio.watermelon.core.data.repository

/**
 * 基础仓库接口
 */
interface BaseRepository {
    /** Picks the dispatch server from the machine list and joins the game's queue. */
    suspend fun startDispatch(gameId: String, onError: (String) -> Unit)
}
