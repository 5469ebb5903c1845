/*
 * Runs a keyboard editing screen. initView injects the route extras, then builds a vertical panel
 * of four buttons and a GameController view inside renderViewParent. The panel's buttons drive two
 * private flags, virtualKeysVisible and editMode, and edit mode can only be switched while
 * virtualKeysVisible is true. Save opens SaveKeyboardConfigDialog, and exit finishes the activity.
 * getResources rescales density on the main thread to a fixed design width that depends on
 * orientation.
 */
package com.braberio.watermelon.control.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.privilio.keyboard.sa.GameController
import com.blankj.utilcode.util.ScreenUtils
import com.braberio.watermelon.control.databinding.ActivityKeyboardEditBinding
import com.braberio.watermelon.control.ui.dialog.SaveKeyboardConfigDialog

import me.jessyan.autosize.AutoSizeCompat

import com.alibaba.android.arouter.launcher.ARouter
import tracking.ViewClickTracker

@Route(path = "/control/keyboard_edit")
class KeyboardEditActivity : Hilt_KeyboardEditActivity<ActivityKeyboardEditBinding>() {
    private lateinit var buttonList: LinearLayout

    /**
     * Both flags start false, so the edit button does nothing until the virtual keys button has
     * been pressed once.
     */
    private var virtualKeysVisible = false
    private var editMode = false


    // 接收键位
    @Autowired(name = "keyboard")
    @JvmField
    var keyboardKey: String = ""

    // 接收键位名称
    @Autowired(name = "keyboard_name")
    @JvmField
    var keyboardName: String = ""

    // 草稿名称
    private var draftKeyboardName: String = ""

    /**
     * Returns a new WRAP_CONTENT-by-WRAP_CONTENT params object on each call, so no two views share
     * one instance.
     */
    private fun getButtonProperty(): ViewGroup.LayoutParams {
        // 设置按钮属性
        val buttonLP = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return buttonLP
    }

    // 注入一些辅助按钮
    private fun createButtonPanel() {

        // This assigns the lateinit field, so buttonList must not be read before createButtonPanel
        // runs.
        buttonList = LinearLayout(this)
        buttonList.layoutParams = getButtonProperty()
        buttonList.orientation = LinearLayout.VERTICAL


        // 编辑模式按钮
        Button(this).apply {
            text = "编辑虚拟按键"
            setBackgroundColor(100)
            layoutParams = getButtonProperty()

            setOnClickListener {
                ViewClickTracker.trackClick(it)
                // If virtual keys are off, setEditMode returns early and editMode stays false. For
                // example, pressing edit from the start leaves editMode false.
                setEditMode(!editMode)
            }
            buttonList.addView(this)
        }
        // 虚拟按键显示开关
        Button(this).apply {
            text = "虚拟按键"
            setBackgroundColor(100)
            layoutParams = getButtonProperty()

            setOnClickListener {
                ViewClickTracker.trackClick(it)
                // Flipping only changes the flag. This method neither shows nor hides any view.
                setVirtualKeysVisible(!virtualKeysVisible)
            }
            buttonList.addView(this)
        }

        // 保存按钮
        Button(this).apply {
            text = "保存"
            setBackgroundColor(100)
            layoutParams = getButtonProperty()

            setOnClickListener {
                ViewClickTracker.trackClick(it)
                // The dialog gets the received keyboardName and a fixed text string, not
                // draftKeyboardName.
                SaveKeyboardConfigDialog.show(this@KeyboardEditActivity, keyboardName,"测试占用，请勿使用！！")
            }
            buttonList.addView(this)
        }

        // 退出按钮
        Button(this).apply {
            text = "退出页面"
            setBackgroundColor(100)
            layoutParams = getButtonProperty()

            setOnClickListener {
                ViewClickTracker.trackClick(it)
                finish()
            }
            buttonList.addView(this)
        }


        // The panel is added before the controller. addGameController later inserts at index 0,
        // which leaves the panel at index 1.
        binding.renderViewParent.addView(buttonList)
    }

    // 是否显示虚拟按键
    private fun setVirtualKeysVisible(enable: Boolean) {
        virtualKeysVisible = enable
    }

    // 添加游戏键盘按键的容器
    private fun addGameController() {
        // The controller fills the parent and is placed first among renderViewParent's children,
        // ahead of the button panel.
        GameController(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // 在0位置添加进去
            binding.renderViewParent.addView(this, 0)
        }

    }

    // 设置是否编辑模式
    private fun setEditMode(enable: Boolean) {
        // 虚拟按键未显示时不能进入编辑模式
        if (!virtualKeysVisible) return
        // Turning virtual keys off afterwards does not reset editMode.
        editMode = enable
    }

    override fun getResources(): Resources {
        // Only main-thread calls adjust density. Calls from other threads get the resources
        // unchanged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // With true as the last argument, the dp value is the screen width to scale against:
            // 667 in landscape and 360 in portrait.
            if (ScreenUtils.isLandscape()) {
                AutoSizeCompat.autoConvertDensity(
                    super.getResources(),
                    667f,
                    true
                )
            } else {
                AutoSizeCompat.autoConvertDensity(
                    super.getResources(),
                    360f,
                    true
                )
            }
        }

        return super.getResources()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // ARoute 注入
        ARouter.getInstance()
            .inject(this)
        // 添加按钮面板和游戏控制器
        createButtonPanel()
        // This must run after createButtonPanel, so that the index-0 insert places the controller
        // before the panel.
        addGameController()
        initPlaceholder()
    }

    private fun initPlaceholder() {


    }

    /**
     * Left empty, so completion has no effect on this screen.
     */
    override fun onComplete() {
    }

    /**
     * Network stats (fps, rtt, bytes received) are ignored here.
     */
    override fun onNetworkStats(fps: String, rtt: String, bytesReceivedOnLine: Long) {
    }
}
