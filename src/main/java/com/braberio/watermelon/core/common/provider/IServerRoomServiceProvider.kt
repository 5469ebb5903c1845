package com.braberio.watermelon.core.common.provider

import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IServerRoomService

/** The server-room service of the core-data module, looked up in ARouter by its interface. */
object IServerRoomServiceProvider {
    val serverRoomService: IServerRoomService
        get() = ARouter.getInstance().navigation(IServerRoomService::class.java)

    @JvmStatic
    fun close() = serverRoomService.close()
}
