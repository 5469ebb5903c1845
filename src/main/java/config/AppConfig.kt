package config

import com.blankj.utilcode.util.AppUtils

/** Build-level settings: a debug build is one whose application is debuggable. */
object AppConfig {
    val isDebug: Boolean
        get() = AppUtils.isAppDebug()
}
