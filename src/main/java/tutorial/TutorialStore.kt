/*
 * Keeps a per-user flag in the default MMKV store for whether the tutorial was shown, rebuilding
 * the key from the current user on each call.
 */
package tutorial

import app.settings.UserManager
import com.tencent.mmkv.MMKV

/**
 * 存储新手引导类
 */
object TutorialStore {

    /**
     * 生成新手引导显示 key
     */
    private fun buildKey(): String {
        // Null or blank user IDs share the "guest" key.
        val userId = UserManager.userInfo?.userId?.takeIf { it.isNotBlank() } ?: "guest"
        return "game_operation_tutorial_shown_${userId}"
    }

    /**
     * 标记新手引导已显示
     */
    fun markShown() {
        MMKV.defaultMMKV().encode(buildKey(), true)
    }

    /**
     * 检查新手引导是否应该显示
     */
    fun shouldShow(): Boolean {
        return !MMKV.defaultMMKV().decodeBool(buildKey(), false)
    }
}
