/*
 * Lets the player pick, edit or reset the key mapping for the running game, in a gamepad grid and
 * a keyboard-and-mouse grid, and reports the choice to the caller through the activity result.
 * Both grids are rebuilt from the same inputs: the game data in PriviLioSdk, the custom configs in
 * CustomKeyConfigViewModel, the current key kind (intent extra or local override) and two flags
 * set when the editor saves. Picking a card sets result_key_kind, result_keyboard_config and
 * result_gamepad_index and finishes. Saving in the editor or pressing delete only sets a result
 * and refreshes both grids, leaving the page open. The key kinds used are 0 official keyboard, 1
 * official gamepad, 2 custom keyboard and 3 any other gamepad config.
 */
package com.braberio.watermelon.control.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.zennorio.adapter.KeyConfigAdapter
import app.privilio.PriviLioSdk
import app.privilio.StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.privilio.keyboard.sa.edit.OnKeyboardEditListener
import com.braberio.watermelon.control.databinding.ActivityMoreKeysConfigBinding
import com.braberio.watermelon.control.viewmodel.CustomKeyConfigViewModel
import com.media.atkit.beans.VirtualOperateType
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.GridSpacingDecoration
import ui.model.KeyConfigItem
import tracking.ViewClickTracker
import toast.ToastUtils

/**
 * 按键配置方案管理页.
 *
 * 手柄配置列表 (官方 + 自定义) 与键鼠配置列表 (官方 + 自定义).
 * 点击配置项 -> 返回选中的配置并关闭.
 */
@Route(path = "/control/more_keys_config")
@AndroidEntryPoint
class MoreKeysConfigActivity : Hilt_MoreKeysConfigActivity<ActivityMoreKeysConfigBinding>() {

    /**
     * Holds the custom gamepad and keyboard configs as observable values. The list builders read
     * their current values directly, and the observers rebuild a grid when they change.
     */
    private val viewModel: CustomKeyConfigViewModel by viewModels()

    /**
     * Equals a card's position in the gamepad grid: 0 is official, 1 is the cloud xbox preset when
     * present, and the custom card is at 2, or at 1 without a preset. It only decides which preset
     * or custom card is in use when the kind is 3.
     */
    private var selectedGamepadIndex = -1 // 当前选中的手柄配置索引 (-1=未选)
    /**
     * Null until a delete button runs. Once set, it overrides the current_key_kind intent extra in
     * getCurrentKeyKind.
     */
    private var currentKeyKind: Int? = null

    /**
     * Assigned in the setup methods. Every later refresh, including the observers and the editor
     * callbacks, touches both adapters, so both must be set up before observeViewModel.
     */
    private lateinit var gamepadAdapter: KeyConfigAdapter
    private lateinit var keyboardAdapter: KeyConfigAdapter

    /** 标记: 当前手柄组是否已保存过自定义配置 */
    private var gamepadConfigSaved = false
    /** 标记: 当前键鼠组是否已保存过自定义配置 */
    private var keyboardConfigSaved = false

    /**
     * Order matters here. The intent index is read before the first list build, and the adapters
     * exist before the observers that call submitList on them are registered. fetchCustomConfigs
     * then fills the view model and the observers redraw.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveMode()

        // 获取当前选中的手柄索引（来自 Intent）
        selectedGamepadIndex = intent?.getIntExtra("selected_gamepad_index", -1) ?: -1

        // 关闭按钮
        binding.btnClose.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            // Leaves with whatever result a save or delete last set. If none was set, the caller
            // gets the default canceled result.
            finish()
        }

        // 初始化手柄和键鼠列表
        setupGamepadAdapter()
        setupKeyboardAdapter()

        // 观察自定义配置变化
        observeViewModel()


        // 加载自定义配置
        viewModel.fetchCustomConfigs()
    }

    private fun setImmersiveMode() {
        StatusBarHelper.setStatusBarVisible(this, false)
        StatusBarHelper.setNavigationBarVisible(this, false)
    }

    // ===== 手柄列表 =====

    private fun setupGamepadAdapter() {
        // TYPE_GAMEPAD (0) is the adapter's list type, not the editor mode. The editor is opened
        // with 1 for gamepad and 2 for keyboard.
        gamepadAdapter = KeyConfigAdapter(TYPE_GAMEPAD)
        gamepadAdapter.setItemClickListener { item, index ->
            onGamepadItemClick(index, item)
        }
        gamepadAdapter.setAddClickListener {
            onGamepadAdd()
        }
        gamepadAdapter.setEditClickListener { item, index ->
            onGamepadItemEdit(index, item)
        }
        // The delete action does more than remove the custom card: it also switches back to the
        // official gamepad kind and sets that as the result.
        gamepadAdapter.setDeleteClickListener { item, index ->
            onKeyKindOneSelected(index, item)
        }

        // Converts 6 dp to pixels with rounding. At density 3.0 this gives 18.5, truncated to 18
        // px; at 2.75 it gives 16.5 + 0.5 = 17 px.
        val spacing = (GRID_SPACING_DP * resources.displayMetrics.density + 0.5f).toInt()
        binding.gamepadConfigList.apply {
            layoutManager = GridLayoutManager(this@MoreKeysConfigActivity, GRID_SPAN_COUNT)
            addItemDecoration(GridSpacingDecoration(GRID_SPAN_COUNT, spacing, false))
            setHasFixedSize(true)
            adapter = gamepadAdapter
        }

        // On this first build the custom slot is usually the add placeholder, until
        // fetchCustomConfigs fills the view model and the observer rebuilds.
        gamepadAdapter.submitList(buildGamepadItems())
    }

    private fun buildGamepadItems(): List<KeyConfigItem> {
        val items = mutableListOf<KeyConfigItem>()
        // The gamepad group counts as active only when nothing was saved in this session and the
        // kind is 1 or 3. For example, kind 3 with index 2 and a preset present marks the custom
        // card in use, while kind 0 marks no gamepad card.
        val game = PriviLioSdk.gameBean
        val gameName = game?.name ?: "游戏"

        // 当前以手柄组为激活组（currentKeyKind == 1 时表示官方手柄激活）
        val isGamepadActive = !gamepadConfigSaved && !keyboardConfigSaved &&
            (getCurrentKeyKind() == 1 || getCurrentKeyKind() == 3)

        // 1. 官方手柄按键
        items.add(
            KeyConfigItem(
                name = "${gameName}手柄按键",
                isOfficial = true,
                authorName = "官方分享",
                isInUse = isGamepadActive && getCurrentKeyKind() == 1,
                keyboardConfig = "xbox",
                type = TYPE_GAMEPAD,
                isEditable = false
            )
        )
        // 2. xbox 模板
        val xboxConfig = PriviLioSdk.gameBean?.xbox
        // The preset card appears only when the game has a non-empty xbox string, which shifts the
        // custom card from position 1 to 2.
        if (!xboxConfig.isNullOrEmpty()) {
            items.add(
                KeyConfigItem(
                    name = "${gameName}手柄按键",
                    isOfficial = false,
                    authorName = "推荐云端配置",
                    isInUse = isGamepadActive && getCurrentKeyKind() == 3 && selectedGamepadIndex == 1,
                    keyboardConfig = xboxConfig,
                    type = TYPE_GAMEPAD,
                    isEditable = false
                )
            )
        }
        // 3. 自定义手柄配置
        val customGamepad = viewModel.gamepadConfig.value
        // Without a stored custom gamepad config the last slot becomes an add placeholder, so the
        // grid always ends with either the custom card or the add card.
        if (!customGamepad.isNullOrEmpty()) {
            items.add(
                KeyConfigItem(
                    name = "自定义手柄配置",
                    isOfficial = false,
                    authorName = "自定义",
                    isInUse = gamepadConfigSaved || (isGamepadActive && getCurrentKeyKind() == 3 && selectedGamepadIndex == (if (!xboxConfig.isNullOrEmpty()) 2 else 1)),
                    keyboardConfig = customGamepad,
                    type = TYPE_GAMEPAD,
                    isEditable = true
                )
            )
        } else {
            // 无自定义配置 -> 显示 "+ 创建自定义配置"
            items.add(
                KeyConfigItem(
                    isAddPlaceholder = true,
                    type = TYPE_GAMEPAD
                )
            )
        }
        return items
    }

    /**
     * 手柄列表卡片点击 (官方/预设配置)
     *   - 官方手柄按键: 返回 result_key_kind=1
     *   - 其他手柄配置: 返回 result_key_kind=3 + 配置JSON + 卡片位置
     * 返回结果并关闭 Activity
     */
    private fun onGamepadItemClick(index: Int, item: KeyConfigItem) {
        // Tapping the card already in use does nothing and keeps the page open.
        if (item.isInUse) return
        
        // The official result carries an empty config and index 0 rather than the card's own
        // "xbox" value.
        if (item.isOfficial) {
            finishWithResult(
                keyKind = 1,
                keyboardConfig = "",
                gamepadIndex = 0
            )
            return
        }

        // Preset and custom cards both return kind 3 with their JSON and grid position, the same
        // index buildGamepadItems compares against.
        finishWithResult(
            keyKind = 3,
            keyboardConfig = item.keyboardConfig,
            gamepadIndex = index
        )
    }

    /**
     * 编辑按钮 (任何支持设置的手柄项)
     */
    private fun onGamepadItemEdit(index: Int, item: KeyConfigItem) {
        openGamepadEditor(item.keyboardConfig)
    }

    /**
     * "+ 创建自定义配置" 按钮
     */
    private fun onGamepadAdd() {
        // Passing null makes the editor start from the game's xbox preset.
        openGamepadEditor(null)
    }

    /**
     * 以手柄模式打开虚拟按键编辑器.
     * @param existingConfig 已有的配置 JSON (null = 使用模板创建)
     */
    private fun openGamepadEditor(existingConfig: String?) {
        val videoView = PriviLioSdk.videoView
        if (videoView == null) {
            ToastUtils.show("游戏视图未初始化")
            return
        }

        // An existing config wins. Otherwise the game's xbox preset is the template, and with
        // neither the editor is not opened.
        val config = existingConfig ?: PriviLioSdk.gameBean?.xbox
        if (config.isNullOrEmpty()) {
            ToastUtils.show("没有可用的手柄配置模板")
            return
        }

        // Mode 1 opens the editor for a gamepad layout. Only onSaved is handled, so leaving
        // without saving changes nothing here.
        videoView.openKeyboardEditor(config, 1, object : OnKeyboardEditListener {
            override fun onSaved(newJsonConfig: String, controllerType: Int) {
                LogUtils.d("手柄编辑保存成功")
                // Applies the new layout to the running video view as an xbox virtual stick before
                // storing it.
                videoView.setVirtualDeviceType(
                    VirtualOperateType.VIRTUAL_STICK_XBOX,
                    newJsonConfig
                )
                // With this flag set and the keyboard flag cleared, the custom gamepad card is the
                // only card marked in use in either grid.
                gamepadConfigSaved = true
                keyboardConfigSaved = false
                viewModel.saveCustomGamepadConfig(newJsonConfig)
                val preset = PriviLioSdk.gameBean?.xbox
                // The index is where the custom card will sit: 2 when the preset card exists, else
                // 1.
                val index = if (preset.isNullOrEmpty()) 1 else 2
                val resultIntent = Intent().apply {
                    putExtra("result_key_kind", 3)
                    putExtra("result_keyboard_config", newJsonConfig)
                    putExtra("result_gamepad_index", index)
                }
                // The result is set but the page stays open. Picking another card afterwards
                // replaces this result.
                setResult(RESULT_OK, resultIntent)
                // 刷新列表
                gamepadAdapter.submitList(buildGamepadItems())
                // Both grids are rebuilt because the saved flags change in-use state across both.
                // The view model observer may rebuild again once its value changes.
                keyboardAdapter.submitList(buildKeyboardItems())
            }
        })
    }

    /**
     * 手柄列表删除按钮 -> 清除自定义手柄配置并切换为官方手柄按键 (key_kind = 1)
     */
    private fun onKeyKindOneSelected(index: Int, item: KeyConfigItem) {
        // 清除自定义配置
        viewModel.deleteCustomGamepadConfig()
        // Resetting both flags hands in-use marking back to currentKeyKind, so the official
        // gamepad card shows as in use.
        gamepadConfigSaved = false
        keyboardConfigSaved = false
        // 切换到官方手柄按键
        currentKeyKind = 1
        // Index 0 is the official card's position in the gamepad grid.
        selectedGamepadIndex = 0
        // 返回结果
        val resultIntent = Intent().apply {
            putExtra("result_key_kind", 1)
            putExtra("result_keyboard_config", "")
            putExtra("result_gamepad_index", 0)
        }
        setResult(RESULT_OK, resultIntent)
        // 刷新列表
        gamepadAdapter.submitList(buildGamepadItems())
        keyboardAdapter.submitList(buildKeyboardItems())
    }

    // ===== 键鼠列表 =====

    private fun setupKeyboardAdapter() {
        keyboardAdapter = KeyConfigAdapter(TYPE_KEYBOARD)
        keyboardAdapter.setItemClickListener { item, index ->
            onKeyboardItemClick(index, item)
        }
        keyboardAdapter.setAddClickListener {
            onKeyboardAdd()
        }
        keyboardAdapter.setEditClickListener { item, index ->
            onKeyboardItemEdit(index, item)
        }
        keyboardAdapter.setDeleteClickListener { item, index ->
            onKeyKindZeroSelected(index, item)
        }

        val spacing = (GRID_SPACING_DP * resources.displayMetrics.density + 0.5f).toInt()
        binding.keyboardConfigList.apply {
            layoutManager = GridLayoutManager(this@MoreKeysConfigActivity, GRID_SPAN_COUNT)
            addItemDecoration(GridSpacingDecoration(GRID_SPAN_COUNT, spacing, false))
            setHasFixedSize(true)
            adapter = keyboardAdapter
        }

        keyboardAdapter.submitList(buildKeyboardItems())
    }

    private fun buildKeyboardItems(): List<KeyConfigItem> {
        val items = mutableListOf<KeyConfigItem>()
        val game = PriviLioSdk.gameBean
        val gameName = game?.name ?: "游戏"

        // Keyboard kinds are 0 (official) and 2 (custom). As in the gamepad grid, a save in this
        // session overrides them.
        val isKeyboardActive = !gamepadConfigSaved && !keyboardConfigSaved &&
            (getCurrentKeyKind() == 0 || getCurrentKeyKind() == 2)

        // 1. 官方键鼠按键
        items.add(
            KeyConfigItem(
                name = "${gameName}键鼠按键",
                isOfficial = true,
                authorName = "推荐云端配置",
                isInUse = isKeyboardActive && getCurrentKeyKind() == 0,
                keyboardConfig = PriviLioSdk.gameBean?.keyboard ?: "",
                type = TYPE_KEYBOARD,
                isEditable = false
            )
        )

        // 2. 自定义键鼠配置
        val customKeyboard = viewModel.keyboardConfig.value
        // The custom card is in use if it was saved this session or the kind is 2. There is only
        // one custom keyboard slot, so no index is checked.
        if (!customKeyboard.isNullOrEmpty()) {
            items.add(
                KeyConfigItem(
                    name = "自定义键鼠配置",
                    isOfficial = false,
                    authorName = "自定义",
                    isInUse = keyboardConfigSaved || (isKeyboardActive && getCurrentKeyKind() == 2),
                    keyboardConfig = customKeyboard,
                    type = TYPE_KEYBOARD,
                    isEditable = true
                )
            )
        } else {
            // The placeholder takes the custom slot when no custom keyboard config is stored.
            items.add(KeyConfigItem(isAddPlaceholder = true, type = TYPE_KEYBOARD))
        }
        return items
    }

    /**
     * 键鼠列表卡片点击 (官方按键 / 自定义配置)
     *   - 官方按键: 返回 result_key_kind=0 + 官方JSON
     *   - 自定义配置: 返回 result_key_kind=2 + 自定义JSON
     * 返回结果并关闭 Activity
     */
    private fun onKeyboardItemClick(index: Int, item: KeyConfigItem) {
        if (item.isInUse) return
        // Keyboard results always send gamepadIndex -1. The official card sends the game's
        // keyboard JSON, or an empty string when the game has none.
        if (item.isOfficial) {
            finishWithResult(
                keyKind = 0,
                keyboardConfig = item.keyboardConfig,
                gamepadIndex = -1
            )
        } else {
            finishWithResult(
                keyKind = 2,
                keyboardConfig = item.keyboardConfig,
                gamepadIndex = -1
            )
        }
    }

    /**
     * 键鼠编辑按钮 (任何支持设置的键鼠项)
     */
    private fun onKeyboardItemEdit(index: Int, item: KeyConfigItem) {
        openKeyboardEditor(item.keyboardConfig)
    }

    /**
     * "+ 创建自定义配置" 按钮 (键鼠组)
     */
    private fun onKeyboardAdd() {
        openKeyboardEditor(null)
    }

    /**
     * 以键鼠模式打开虚拟按键编辑器.
     * @param existingConfig 已有的配置 JSON (null = 使用模板创建)
     */
    private fun openKeyboardEditor(existingConfig: String?) {
        val videoView = PriviLioSdk.videoView
        if (videoView == null) {
            ToastUtils.show("游戏视图未初始化")
            return
        }

        // Without an existing config, the template is the game's official keyboard config.
        val config = existingConfig ?: PriviLioSdk.gameBean?.keyboard
        if (config.isNullOrEmpty()) {
            ToastUtils.show("当前游戏没有官方键鼠配置")
            return
        }

        // Mode 2 opens the editor for a keyboard-and-mouse layout.
        videoView.openKeyboardEditor(config, 2, object : OnKeyboardEditListener {
            override fun onSaved(newJsonConfig: String, controllerType: Int) {
                LogUtils.d("键鼠编辑保存成功")
                videoView.setVirtualDeviceType(
                    VirtualOperateType.VIRTUAL_KEYBOARD,
                    newJsonConfig
                )
                keyboardConfigSaved = true
                gamepadConfigSaved = false
                viewModel.saveCustomKeyboardConfig(newJsonConfig)
                // Unlike the gamepad save, this result carries no result_gamepad_index.
                val resultIntent = Intent().apply {
                    putExtra("result_key_kind", 2)
                    putExtra("result_keyboard_config", newJsonConfig)
                }
                setResult(RESULT_OK, resultIntent)
                // 刷新列表
                gamepadAdapter.submitList(buildGamepadItems())
                keyboardAdapter.submitList(buildKeyboardItems())
            }
        })
    }

    /**
     * 键鼠列表恢复默认按钮 -> 等同于 SELECT key_kind = 0 使用推荐云端配置
     */
    private fun onKeyKindZeroSelected(index: Int, item: KeyConfigItem) {
        // 清除自定义配置
        viewModel.deleteCustomKeyboardConfig()
        keyboardConfigSaved = false
        gamepadConfigSaved = false
        // Kind 0 with both flags cleared makes the official keyboard card the one in use, and no
        // gamepad card.
        currentKeyKind = 0
        // Empty string when the game has no keyboard config, matching what the official card
        // carries.
        val officialConfig = PriviLioSdk.gameBean?.keyboard ?: ""
        // 返回结果
        val resultIntent = Intent().apply {
            putExtra("result_key_kind", 0)
            putExtra("result_keyboard_config", officialConfig)
        }
        setResult(RESULT_OK, resultIntent)
        // 刷新列表
        gamepadAdapter.submitList(buildGamepadItems())
        keyboardAdapter.submitList(buildKeyboardItems())
    }

    // ===== 结果导航 =====

    /**
     * 设置 Activity 结果并关闭.
     */
    private fun finishWithResult(keyKind: Int, keyboardConfig: String?, gamepadIndex: Int) {
        // These extras replace any result set earlier by a save or delete.
        val resultIntent = Intent().apply {
            putExtra("result_key_kind", keyKind)
            putExtra("result_keyboard_config", keyboardConfig)
            putExtra("result_gamepad_index", gamepadIndex)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    // ===== ViewModel 观察 =====

    private fun observeViewModel() {
        // Each observer rebuilds only its own grid, whenever the view model publishes a new value.
        viewModel.keyboardConfig.observe(this) { config ->
            // 自定义键鼠配置变化时刷新列表
            keyboardAdapter.submitList(buildKeyboardItems())
        }
        viewModel.gamepadConfig.observe(this) { config ->
            // 自定义手柄配置变化时刷新列表
            gamepadAdapter.submitList(buildGamepadItems())
        }
    }

    // ===== 工具方法 =====

    private fun getCurrentKeyKind(): Int {
        // A local override from a delete wins. Otherwise the caller's current_key_kind extra is
        // used, and -1 when it is absent, which marks no card in use unless a save happened this
        // session.
        return currentKeyKind
            ?: (intent?.getIntExtra("current_key_kind", -1) ?: -1)
    }



    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the status and navigation bars again whenever the window regains focus after
        // another window had it.
        if (hasFocus) {
            setImmersiveMode()
        }
    }

    // ===== 常量 =====

    companion object {
        /**
         * Both grids use two columns, with the same spacing.
         */
        private const val GRID_SPAN_COUNT = 2
        private const val GRID_SPACING_DP = 6f
        private const val TYPE_GAMEPAD = 0
        private const val TYPE_KEYBOARD = 1
    }
}
