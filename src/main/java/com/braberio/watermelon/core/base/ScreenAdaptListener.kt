/*
 * Before AutoSize adapts each target, refreshes the screen size from the activity and picks design
 * dimensions by orientation: 667x360 dp in landscape, 360x667 dp in portrait. Errors are logged
 * rather than thrown, and nothing runs after adaptation.
 */
package com.braberio.watermelon.core.base

import android.app.Activity
import android.content.res.Configuration
import android.util.Log
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

class ScreenAdaptListener : onAdaptListener {
    override fun onAdaptBefore(target: Any?, activity: Activity?) {
        //使用以下代码,可以解决横竖屏切换时的布局问题
        activity?.let {
            try {
                // The size is read fresh on each call, so after rotation width and height reflect
                // the current orientation.
                val screenWidth = ScreenUtils.getScreenSize(it)[0]
                val screenHeight = ScreenUtils.getScreenSize(it)[1]
                AutoSizeConfig.getInstance().setScreenWidth(screenWidth)
                AutoSizeConfig.getInstance().setScreenHeight(screenHeight)

                if (it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(667).setDesignHeightInDp(360)
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(667)
                }
            } catch (e: Exception) {
                Log.e("AutoSize", "onAdaptBefore 异常", e)
            }
        }
    }

    override fun onAdaptAfter(target: Any?, activity: Activity?) {
    }
}
