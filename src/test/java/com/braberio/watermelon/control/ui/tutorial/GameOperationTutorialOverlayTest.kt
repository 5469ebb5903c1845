package com.braberio.watermelon.control.ui.tutorial

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import host.ShadowDexFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tutorial.TutorialStore

/** The first-run operation tutorial laid over the game screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class GameOperationTutorialOverlayTest {
    private val parent = FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get()).apply {
        (context as Activity).setContentView(this)
    }

    private fun View.withText(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()

    @Test
    fun newcomerWalksTheStepsAndSkipEndsTheTutorial() {
        val overlay = GameOperationTutorialOverlay.attach(parent, welcomeEnabled = true)
        overlay.withText("我是新手")!!.performClick()
        assertNotNull(overlay.withText("单指滑动屏幕控制鼠标指针至文本框，轻击选中"))
        overlay.withText("一键跳过")!!.performClick()
        assertEquals(0, parent.childCount)
        assertFalse(TutorialStore.shouldShow())
    }

    @Test
    fun veteranClosesItAndASecondAttachReplacesTheFirst() {
        GameOperationTutorialOverlay.attach(parent, welcomeEnabled = true)
        val second = GameOperationTutorialOverlay.attach(parent, welcomeEnabled = true)
        assertEquals(1, parent.childCount)
        second.withText("我是老手")!!.performClick()
        assertEquals(0, parent.childCount)
        assertFalse(TutorialStore.shouldShow())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSelectTextPointerKeepsItsWhiteOutlineOverItsShadow() {
        val overlay = GameOperationTutorialOverlay.attach(parent, welcomeEnabled = true)
        overlay.withText("我是新手")!!.performClick()
        val pointer = (0 until overlay.childCount).map(overlay::getChildAt)
            .single { it.javaClass.simpleName == "OnContextAvailableListener" }
        val bitmap = Bitmap.createBitmap(42, 42, Bitmap.Config.ARGB_8888)
        pointer.layout(0, 0, 42, 42)
        pointer.draw(Canvas(bitmap))
        // At this size the arrow's left edge runs down x = 5; its outline covers the pixel just inside it.
        assertEquals(Color.WHITE, bitmap.getPixel(5, 15))
    }
}
