/*
 * Lets other modules open game details through ARouter without depending on this module.
 * `toGameDetail` passes the context and a possibly null game id straight to `GameDetailActivity`,
 * and `init` does nothing.
 */
package com.braberio.watermelon.detail.service

import android.content.Context
import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.service.IGameDetailService
import com.braberio.watermelon.detail.GameDetailActivity

@Route(path = "/game_detail/service/home")
@Keep
class GameDetailService : IGameDetailService {
    override fun init(context: Context?) {
    }

    override fun toGameDetail(context: Context, gameId: String?) {
        GameDetailActivity.start(context, gameId)
    }
}
