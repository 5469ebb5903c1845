package com.braberio.watermelon.core.data.repository

/**
 * 基础仓库接口
 */
interface BaseRepository {
}
