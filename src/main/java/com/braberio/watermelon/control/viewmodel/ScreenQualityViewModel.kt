/*
 * Builds the fixed list of picture quality options shown for selection. Each option takes its
 * label from string resources via the application context, and carries a number that rises with
 * each step.
 */
package com.braberio.watermelon.control.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.base.BaseApplication
import app.resource.StringResources
import ui.model.ScreenSettingForVip

class ScreenQualityViewModel : ViewModel() {

/**
 * Returns four options in ascending order, 500, 1500, 3000 and 8000, and every one is given level
 * = 1, so level does not distinguish them.
 */
fun getQualityOptions():List<ScreenSettingForVip> {
    val context: Context = BaseApplication.context
    val options = mutableListOf<ScreenSettingForVip>()

    options.add(
        ScreenSettingForVip(
            context.getString(StringResources.screen_setting_quality_sd),
            500,
            level = 1
        )
    )
    options.add(
        ScreenSettingForVip(
            context.getString(StringResources.screen_setting_quality_hd),
            1500,
            level = 1
        )
    )
    options.add(
        ScreenSettingForVip(
            context.getString(StringResources.screen_setting_quality_ultra),
            3000,
            level = 1
        )
    )
    options.add(
        ScreenSettingForVip(
            context.getString(StringResources.screen_setting_quality_bluray),
            8000,
            level = 1
        )
    )
    return options
}
}
