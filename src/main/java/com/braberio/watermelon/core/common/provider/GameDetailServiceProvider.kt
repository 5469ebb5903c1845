package com.braberio.watermelon.core.common.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IGameDetailService

/** The game-detail module's service, looked up in ARouter by its interface. */
object GameDetailServiceProvider {
    val gameDetailService: IGameDetailService
        get() = ARouter.getInstance().navigation(IGameDetailService::class.java)

    /** Opens the game's page; the name some callers pass is not needed by the service. */
    @JvmStatic
    @JvmOverloads
    fun toGameDetail(context: Context, gameId: String?, gameName: String? = null) =
        gameDetailService.toGameDetail(context, gameId)
}
