package com.braberio.watermelon.control.service

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.control.KaoPuYunActivity
import com.braberio.watermelon.core.common.service.IControlService
import host.ShadowDexFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The control provider found through ARouter (/remote_control/service/control) opens the KaoPuYun screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class ControlServiceTest {
    @Test
    fun providerOpensTheKaoPuYunScreenForItsResult() {
        val service = ARouter.getInstance().navigation(IControlService::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        service.toKaoPuYun(host)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(KaoPuYunActivity::class.java.name, started.intent.component!!.className)
        assertEquals(123456, started.requestCode)
    }
}
