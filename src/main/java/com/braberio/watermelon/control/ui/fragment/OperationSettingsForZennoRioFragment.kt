/*
 * Builds the in-session operation settings panel, where the user picks a game input layout, a
 * screen interaction mode, the mouse sensitivity and touch vibration. Layout and interaction
 * choices go into the activity-scoped KaoPuYunActivityViewModel, and the latest layout kind and
 * gamepad index are also written to MMKV. initView wires the two mode lists, the seek bar and the
 * switches. The hide-keyboard switch and the layout list clear each other's selection. Choosing
 * the custom layout opens MoreKeysConfigActivity, and its result comes back through
 * moreKeysLauncher, which applies it and asks the parent OperationSettingsFragment to refresh.
 */
package com.braberio.watermelon.control.ui.fragment

import app.zennorio.adapter.EquipmentModeAdapter
import app.zennorio.adapter.GameModeAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.braberio.watermelon.control.databinding.FragmentOperationSettingsForZennoRioBinding
import com.braberio.watermelon.control.ui.activity.MoreKeysConfigActivity
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.OperateSettingsViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import ui.event.JoystickPosition
import ui.event.MouseTypeEvent
import ui.event.PadEventType
import bus.InputDispatcher
import me.jessyan.autosize.internal.CustomAdapt
import me.jessyan.autosize.utils.AutoSizeUtils
import app.privilio.PriviLioSdk
import app.settings.MouseSensitivitySetting
import app.settings.TouchFeedbackSetting
import app.feedback.GridSpacingDecoration
import app.feedback.KeyboardStateStore
import tracking.ViewClickTracker

/**
 * 云游操作设置界面
 */
@AndroidEntryPoint
class OperationSettingsForZennoRioFragment :
    Hilt_OperationSettingsForZennoRioFragment<FragmentOperationSettingsForZennoRioBinding>(),
    CustomAdapt {

    /**
     * Scoped to this fragment; only supplies the lists of control and operate modes.
     */
    private val operateSettingsViewModel: OperateSettingsViewModel by viewModels()

    /**
     * Scoped to the host activity, so key kind, keyboard id and view state outlive this fragment
     * and are read again on the next setup.
     */
    private val kaoPuYunViewModel: KaoPuYunActivityViewModel by activityViewModels()

    private val hideKeyboardTag: String = "HIDE_KB"

    private var pendingGameId: String = ""

    /**
     * Declared as a property because AndroidX requires result launchers to be registered before
     * the fragment is created.
     */
    private val moreKeysLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without data applies nothing and persists nothing.
            val intent = result.data ?: return@registerForActivityResult
            val kind = intent.getIntExtra("result_key_kind", -1)
            // A missing config becomes an empty string, which kinds 2 and 3 pass on unchanged.
            val json = intent.getStringExtra("result_keyboard_config") ?: ""
            val gamepadIndex = intent.getIntExtra("result_gamepad_index", -1)
            // -1 is the default when the extra is absent; such results are dropped before anything
            // is persisted.
            if (kind < 0) return@registerForActivityResult
            when (kind) {
                0 -> { // 触屏模式：切换触屏布局
                    kaoPuYunModel().selectKeyKind(0)
                }
                1 -> { // 键鼠模式：切换键鼠布局
                    kaoPuYunModel().selectKeyKind(1)
                    // The keyboard-mouse layout always resets the keyboard id to 0.
                    kaoPuYunModel().setKeyboardId(0)
                }
                2 -> { // 自定义模式：应用键位方案
                    kaoPuYunModel().setKeyboardType(json)
                }
                3 -> { // 外设键位：记录外设索引并应用外设映射
                    kaoPuYunModel().setKeyboardId(gamepadIndex)
                    kaoPuYunModel().setXboxConfig(json)
                }
            }
            // Runs for any non-negative kind, including kinds the when does not handle, and the
            // gamepad index may be stored as -1.
            MMKV.defaultMMKV().encode("last_key_kind", kind)
            MMKV.defaultMMKV().encode("last_gamepad_index", gamepadIndex)
            (parentFragment as? OperationSettingsFragment)?.refresh()
        }
    }

    private fun operateModel(): OperateSettingsViewModel {
        return operateSettingsViewModel
    }

    private fun kaoPuYunModel(): KaoPuYunActivityViewModel {
        return kaoPuYunViewModel
    }

    /**
     * Null when the SDK has no current game bean.
     */
    private fun currentGameId(): String? {
        return PriviLioSdk.gameBean?.gameID
    }

    private fun setupEquipmentModes() {
        val controlModes = operateModel().getControlModes()
        // The adapter starts highlighted at the stored view state; a click moves the highlight
        // first, then posts the matching mouse type event.
        val equipmentAdapter = EquipmentModeAdapter(kaoPuYunModel().getViewState()).apply {
            setOnItemClickListener { _, _, position ->
                setSelection(position)

                when (position) {
                    0 -> { // 触屏点击模式
                        InputDispatcher.instance.post(
                            MouseTypeEvent(MouseTypeEvent.MouseType.TOUCH_CLICK)
                        )
                    }
                    1 -> { // 鼠标点击模式
                        InputDispatcher.instance.post(
                            MouseTypeEvent(MouseTypeEvent.MouseType.MOUSE_CLICK)
                        )
                    }
                    2 -> { // 触屏滑动模式
                        InputDispatcher.instance.post(
                            MouseTypeEvent(MouseTypeEvent.MouseType.TOUCH_MODE_SCREEN_SLIDE)
                        )
                    }
                }
                // Stored so the next setup of this list starts at the same position.
                kaoPuYunModel().setViewState(position)
            }
        }
        binding.equipmentOperationModeList.addItemDecoration(
            GridSpacingDecoration(
                controlModes.size,
                AutoSizeUtils.dp2px(this.context, 11f),
                false
            )
        )
        binding.equipmentOperationModeList.setHasFixedSize(true)
        binding.equipmentOperationModeList.adapter = equipmentAdapter
        equipmentAdapter.submitList(controlModes)
    }

    private fun setupGameModes() {
        // 获取当前游戏和模式的选择状态
        val keyKind = if (kaoPuYunModel().getKeyKind() == -1) {
            if (KeyboardStateStore.isKeyboardOpen(currentGameId() ?: "")) 0 else 1
        } else {
            kaoPuYunModel().getKeyKind()
        }
        // Kinds outside 0..3 give -1, so no item is highlighted.
        val selectedModeIndex = when (keyKind) {
            0 -> 0
            1 -> 1
            2 -> 2
            // Peripheral kind: if the game has an xbox config, xboxIndex is 2, so keyboard id 2
            // highlights item 2 and id 0 highlights item 1; without one, xboxIndex is 1, so
            // keyboard id 1 highlights item 2.
            3 -> {
                val xboxIndex = if (PriviLioSdk.gameBean?.xbox
                        .isNullOrEmpty()
                ) 1 else 2
                if (kaoPuYunModel().getKeyboardId() != xboxIndex) 1 else 2
            }

            else -> -1
        }

        val operateModes = operateModel().getOperateModes()
        val gameListAdapter = GameModeAdapter(selectedModeIndex).apply {
            setOnItemClickListener { _, _, position ->
                // 按游戏记录触屏或键鼠的选择
                val gameId = currentGameId()

                // Positions 0 and 1 store the per-game flag read at setup; a blank game id skips
                // storing but the selection still changes below.
                when (position) {
                    0 -> {
                        if (!gameId.isNullOrBlank()) {
                            KeyboardStateStore.setKeyboardOpen(gameId, true)
                        }
                    }
                    1 -> {
                        if (!gameId.isNullOrBlank()) {
                            KeyboardStateStore.setKeyboardOpen(gameId, false)
                        }
                    }
                    // The custom item passes the current kind and keyboard id to the config
                    // screen.
                    2 -> {
                        val intent = Intent(requireContext(), MoreKeysConfigActivity::class.java)
                        intent.putExtra(
                            "current_key_kind",
                            kaoPuYunModel().getKeyKind()
                        )
                        intent.putExtra(
                            "selected_gamepad_index",
                            kaoPuYunModel().getKeyboardId()
                        )
                        moreKeysLauncher.launch(intent)
                        // Returns early so the highlight, view model and MMKV change only when
                        // moreKeysLauncher receives a result.
                        return@setOnItemClickListener
                    }
                }

                setSelection(position)
                kaoPuYunModel().selectKeyKind(position)
                // 记录最近一次选择
                MMKV.defaultMMKV().encode("last_key_kind", position)
                // 外设索引写入-1
                MMKV.defaultMMKV().encode("last_gamepad_index", -1)
                // 选择非自定义模式时，自动取消隐藏按键开关的选择状态
                if (binding.hideKeyboardSwitch.isChecked) {
                    // Setting isChecked fires the hide switch listener with false, which posts
                    // EVENT_SHOW_GAME_PAD.
                    binding.hideKeyboardSwitch.isChecked = false
                }
            }
        }

        binding.gameOperationModeList.addItemDecoration(
            GridSpacingDecoration(
                operateModes.size,
                AutoSizeUtils.dp2px(this.context, 11f),
                false
            )
        )
        binding.gameOperationModeList.setHasFixedSize(true)
        binding.gameOperationModeList.adapter = gameListAdapter
        gameListAdapter.submitList(operateModes)
    }

    private fun setupVibrationSwitch() {
        // 从设置模块获取震动开关状态
        val isVibrationEnabled = TouchFeedbackSetting.isTouchFeedbackEnabled()

        // 更新开关UI状态
        binding.vibrationSwitch.isChecked = isVibrationEnabled

        // 应用当前设置到触摸反馈
        PriviLioSdk.videoView?.enableTouchFeedback(isVibrationEnabled)

        // 设置开关监听器，更新震动设置
        binding.vibrationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            ViewClickTracker.trackCheckedChanged(buttonView, isChecked)
            // 应用震动设置
            PriviLioSdk.videoView?.enableTouchFeedback(isChecked)

            // 保存到设置模块
            TouchFeedbackSetting.setTouchFeedbackEnabled(isChecked)
        }
    }

    private fun setupMouseSensitivity() {
        // The gear is an integer from 0 to 60, shown divided by ten, so gear 25 reads "2.5".
        val sensitivityGear = MouseSensitivitySetting.getMouseSensitivityGear()

        binding.mouseSensitivityAdjust.setMax(60)
        binding.mouseSensitivityAdjust.progress = sensitivityGear
        binding.mouseSensitivityPercentage.text = (sensitivityGear / 10f).toString()

        binding.mouseSensitivityAdjust.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // The label follows the thumb live; nothing is saved until the touch ends.
                binding.mouseSensitivityPercentage.text = (p1 / 10f).toString()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                ViewClickTracker.trackStopTrackingTouch(p0)
                // A null seek bar falls back to gear 10, that is 1.0.
                val progress = p0?.progress ?: 10

                //保存设置
                MouseSensitivitySetting.setMouseSensitivityGear(progress)

                //发送灵敏度事件
                val sensitivityValue = progress / 10f
                // The sensitivity travels in positionY of a JoystickPosition event, so progress 35
                // posts 3.5.
                val joystickPositon = JoystickPosition()
                joystickPositon.positionY = sensitivityValue
                InputDispatcher.instance.post(joystickPositon)
            }
        })
    }

    /**
     * setupGameModes must run before the hide switch listener is used, because that listener casts
     * the list adapter to GameModeAdapter.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupGameModes()
        setupEquipmentModes()
        setupMouseSensitivity()
        setupVibrationSwitch()
        binding.hideKeyboardSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            ViewClickTracker.trackCheckedChanged(buttonView, isChecked)
            if (isChecked) {
                // Hiding the pad clears the layout highlight and resets key kind to -1, so the
                // next setupGameModes falls back to the per-game flag.
                kaoPuYunModel().postSettingEvent(PadEventType.EVENT_HIDE_GAME_PAD)
                //键位配置不可用 取消已选的按键配置
                val gameListAdapter = binding.gameOperationModeList.adapter as GameModeAdapter
                gameListAdapter.setSelection(-1)
                kaoPuYunModel().setKeyKind(-1)
            } else {
                kaoPuYunModel().postSettingEvent(PadEventType.EVENT_SHOW_GAME_PAD)
            }
        }
    }

    /**
     * With AutoSize, the design size is 667dp measured on height, since isBaseOnWidth returns
     * false.
     */
    override fun getSizeInDp(): Float {
        return 667f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the view models, settings and SDK.
         */
        fun newInstance(): OperationSettingsForZennoRioFragment {
            return OperationSettingsForZennoRioFragment()
        }
    }
}
