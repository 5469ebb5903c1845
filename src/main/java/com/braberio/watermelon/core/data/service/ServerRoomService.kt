/*
 * Maps logout and close to two different ServerRoomManager calls. The manager is fetched from Hilt
 * entry points in init, which must run before either call because the manager is lateinit.
 */
package com.braberio.watermelon.core.data.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.service.IServerRoomService

import app.provider2.RoomManagerProvider

import app.room.ServerRoomManager

import dagger.hilt.EntryPoints as ServiceLocator

@Route(path = "/core_data/service/server_room")
class ServerRoomService : IServerRoomService {
    lateinit var serverRoomManage: ServerRoomManager
    override fun logout() {
        serverRoomManage.closeWithReason()
    }

    override fun close() {
        serverRoomManage.closeByReason()
    }

    /**
     * A null context throws IllegalStateException instead of performing the lookup.
     */
    override fun init(context: Context?) {
        serverRoomManage = ServiceLocator.get(context?.applicationContext
            ?: throw IllegalStateException(), RoomManagerProvider::class.java).roomManager
    }
}
