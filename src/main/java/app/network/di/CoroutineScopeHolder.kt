package app.network.di

import kotlinx.coroutines.o0000Ooo_2
import kotlinx.coroutines.o000O0O0_2

object CoroutineScopeHolder {

    /**
     * Declared as a getter, so every read calls OooO0O0 again rather than caching one scope.
     */
    val scope: o0000Ooo_2
        get() = o000O0O0_2.OooO0O0()

}
