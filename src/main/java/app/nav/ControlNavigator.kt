/*
 * Opens app screens through ARouter paths. Both control pages start with request code 888, so
 * their results return to the calling activity's onActivityResult.
 */
package app.nav

import android.app.Activity
import android.os.SystemClock
import com.braberio.watermelon.core.model.game.GameBean
import java.util.UUID
import com.alibaba.android.arouter.launcher.ARouter

object ControlNavigator {

    /**
     * The defaults for launchId and launchStartedElapsedMs are evaluated on each call, so every
     * launch gets a fresh UUID and the current elapsed-realtime timestamp.
     */
    fun openControlPage(
        activity: Activity,
        gameBean: GameBean? = null,
        isReconnect: Boolean = false,
        launchId: String = UUID.randomUUID().toString(),
        launchStartedElapsedMs: Long = SystemClock.elapsedRealtime()
    ) {
        // With a null gameBean, every game_ extra is put as null.
        ARouter.getInstance().build("/control/privilio")
            .withBoolean("isReconnect", isReconnect)
            .withString("launch_id", launchId)
            .withLong("launch_started_elapsed_ms", launchStartedElapsedMs)
            .withString("game_id", gameBean?.gameID)
            .withString("game_keyboard", gameBean?.keyboard)
            .withString("game_xbox", gameBean?.xbox)
            .withString("game_cover_image", gameBean?.coverImage)
            .withString("game_video_url", gameBean?.videoUrl)
            .navigation(activity, 888)
    }

    fun openKaopuyun(activity: Activity) {
        ARouter.getInstance().build("/control/kaopuyun")
            .navigation(activity,888)
    }

    fun openSearch() {
        ARouter.getInstance().build("/main/activity/search").navigation()
    }
}
