package app.adapter

/**
 * 最近在玩的游戏数据项
 */
data class RecentlyPlayedItem(
    val gameID: String,      // 游戏ID
    val name: String,        // 游戏名称
    val coverImage: String,  // 游戏封面
    val totalDuration: Double,  // 总时长
    val lastStopTime: Long        // 最后停止时间
)
