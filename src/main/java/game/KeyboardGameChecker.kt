package game

import app.privilio.PriviLioSdk

object KeyboardGameChecker {
    /** A game plays with keyboard and mouse by default when it ships an official keyboard layout. */
    fun isKeyboardGame(gameId: String): Boolean {
        val game = PriviLioSdk.gameBean ?: return false
        return game.gameID == gameId && !game.keyboard.isNullOrEmpty()
    }
}
