/*
 * Exposes a ServerRoomManager through a single read-only roomManager property.
 */
package app.provider2

import app.room.ServerRoomManager

interface RoomManagerProvider {
    val roomManager: ServerRoomManager
}
