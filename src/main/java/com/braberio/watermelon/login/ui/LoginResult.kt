/*
 * Ends a login screen with RESULT_OK plus the login type and first-login extras.
 */
package com.braberio.watermelon.login.ui

import android.app.Activity
import android.content.Intent
import com.braberio.watermelon.core.common.provider.MainServiceProvider

/** 登录成功后：带上 login_type / isFirst，必要时跳主页，然后 finish */
fun Activity.finishWithLoginResult(
    loginType: String = "phone",
    isFirst: Boolean = false
) {
    val data = Intent()
        .putExtra("login_type", loginType)
        .putExtra("login_is_first", isFirst)

    setResult(Activity.RESULT_OK, data)

    // 如果当前 Activity 是任务栈根，先跳主页
    if (isTaskRoot) {
        // With nothing beneath this screen, finishing alone would empty the task, so the main
        // screen opens first.
        MainServiceProvider.mainService.toMain(this)
    }
    finish()
}
