/*
 * Mutable holder for one queue session, where every field starts empty, zero, false or null and
 * queueType starts as UN_KNOW. Platform-specific extras sit in separate nullable fields, so only
 * the ones that are set carry data.
 */
package app.queue.model

import platform.PlatformType
import com.braberio.watermelon.core.database.entity.PriviLioExtra
import com.braberio.watermelon.core.database.entity.HmcpExtra
import com.braberio.watermelon.core.database.entity.KaoPuCloudExtra
import com.braberio.watermelon.core.model.game.Archives

class QueueState {
    var queueId: String = ""

    var position: Int = 0

    var estimatedWait: Int = 0

    var isLoggedIn: Boolean = false

    var status: Int = 0

    var queueTotal: Int = 0

    var hmcpExtra: HmcpExtra? = null

    var queueType: PlatformType = PlatformType.UN_KNOW

    var fastQueueNum :Int = 0

    /**
     * Stays null until a QueueStats snapshot, such as one from toQueueStats, is assigned.
     */
    var queueStats: QueueStats? = null

    var userName: String = ""

    var dispatchServer : DispatchServer ?= null

    var nickname: String = ""

    var waitNum :Int = 0

    var isVip: Boolean = false

    var avatarUrl: String = ""

    var gameTitle: String = ""

    var serverAddress: String = ""

    var serverIp: String = ""

    /**
     * Both timestamps start at 0 until assigned, and their units are not fixed here.
     */
    var updateTime : Long =0

    var startTime : Long =0

    var queueMessage : String = ""

    // 存档
    var archives: Archives? = null

    var extraInfo : String = ""

    /**
     * Starts at 0f, and no range is enforced when it is set.
     */
    var progress: Float = 0f

    var kaoPuCloudExtra : KaoPuCloudExtra ?= null

    var priviLioExtra: PriviLioExtra? =null

}
