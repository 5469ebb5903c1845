/*
 * Supplies the operation settings screen with two fixed option lists and forwards billing and
 * token-login requests to KeyboardRepository. The control-mode list takes its labels from string
 * resources through the application context, while the operate-mode list uses literal labels. The
 * KaoPuYunRepository dependency is held but not called by any method here.
 */
package com.braberio.watermelon.control.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.base.BaseApplication
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.core.model.login.UserInfo
import kotlinx.coroutines.flow.Flow
import app.resource.DrawableRes
import app.resource.StringResources
import ui.model.EquipmentOperationMode
import ui.model.GameOperationMode

class OperateSettingsViewModel(
    private val remoteRepository: KeyboardRepository,
    private val kaopuyunRepository: KaoPuYunRepository
    ) : ViewModel() {



    /**
     * Builds a new list on every call with three entries in a fixed order: touch tap, mouse tap,
     * then touch without attack. Labels are resolved through the application context.
     */
    fun getControlModes(): List<EquipmentOperationMode> {
        val context: Context = BaseApplication.context
        val modes = mutableListOf<EquipmentOperationMode>()

        modes.add(
            EquipmentOperationMode(
                DrawableRes.selector_touch_screen_click_icon,
                context.getString(StringResources.operate_settings_touch_tap)
            )
        )

        modes.add(
            EquipmentOperationMode(
                DrawableRes.selector_mouse_click_icon,
                context.getString(StringResources.operate_settings_mouse_tap)
            )
        )

        modes.add(
            EquipmentOperationMode(
                DrawableRes.selector_touch_attack,
                context.getString(StringResources.operate_settings_touch_no_attack)
            )
        )

        return modes
    }


    /**
     * Unlike getControlModes, the labels here are literal strings rather than resource lookups,
     * and the third entry reuses the handle icon.
     */
    fun getOperateModes():List<GameOperationMode>{
        return mutableListOf<GameOperationMode>().apply {
            add(GameOperationMode(DrawableRes.selector_official_keyboard_icon, "键鼠模式", false))
            add(GameOperationMode(DrawableRes.selector_official_handle_icon, "手柄模式", false))
            add(GameOperationMode(DrawableRes.selector_official_handle_icon, "自定义", false))
        }

    }
    /**
     * Returns the repository's nullable result as is, so callers must handle null.
     */
    fun getBillingInfo():PointBillingResponse?{
        return remoteRepository.getPointBilling()
    }
    /**
     * Errors are reported through onError as strings, while user data arrives on the returned
     * Flow.
     */
    fun fetchUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo> {
        return remoteRepository.loginByToken(token, onError)
    }
}
