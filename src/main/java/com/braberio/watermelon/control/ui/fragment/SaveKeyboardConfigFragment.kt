/*
 * A fragment that lets the user name a keyboard configuration passed in through its arguments,
 * then writes it as a file under the app's internal customKeyboard directory or writes it and also
 * uploads it to a chosen category through KeyboardEditViewModel. initView wires the buttons, fills
 * the list of saved files and then collects the view-model flows that control upload visibility
 * and the category list. The category picker sets categoryIndex, which upload reads later. The
 * host must create the fragment with newInstance so the arguments exist, and sets dialogListener
 * to close it.
 */
package com.braberio.watermelon.control.ui.fragment

import adapter.BaseAdapter2
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.PathUtils
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.databinding.DialogSaveKeyboardDialogBinding
import com.braberio.watermelon.control.ui.dialog.SaveKeyboardConfigDialog
import com.braberio.watermelon.control.viewmodel.KeyboardEditViewModel
import com.braberio.watermelon.core.model.game.KeyboardCategory
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import com.lxj.xpopup.XPopup as PopupFactory
import com.lxj.xpopup.enums.PopupAnimation as AnimationType
import com.lxj.xpopup.enums.PopupPosition
import app.resource.StringResources
import toast.ToastUtils
import tracking.ViewClickTracker
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder

/**
 * 保存键盘配置页面
 */
@AndroidEntryPoint
class SaveKeyboardConfigFragment : Hilt_SaveKeyboardConfigFragment<DialogSaveKeyboardDialogBinding>() {

    // 对话框监听
    private var dialogListener: SaveKeyboardConfigDialog.DismissListener? = null

    // 当前选中的分类索引
    private var categoryIndex = 0

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does.
     */
    private val viewModel: KeyboardEditViewModel by viewModels()

    /**
     * 分类
     */
    private val categories = ArrayList<KeyboardCategory>()
    /**
     * Holds the names in the same order as categories, so a picker position also indexes
     * categories.
     */
    private var categoryNames: Array<String> = arrayOf()

    // 设备类型，2 表示手柄
    private var deviceType = 1369890

    /**
     * 键盘配置路径
     */
    private val keyboardDir
        get() = "${PathUtils.getInternalAppFilesPath()}/customKeyboard/"

    /**
     * The listener is cleared in onDestroyView, so it must be set again for each new view.
     */
    fun setDialogListener(dialogListener: SaveKeyboardConfigDialog.DismissListener) {
        this.dialogListener = dialogListener
    }

    /**
     * The name field starts from EXTRA_CONFIG_NAME and is blank when the argument is missing.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.ivCloseDialog.setOnClickListener(::onCloseClick)
        binding.layoutEditCategory.setOnClickListener(::onCategoryClick)

        // 初始化配置名称
        binding.editKeyboardName.setText(arguments?.getString(EXTRA_CONFIG_NAME, "") ?: "")
        binding.tvDefine.setOnClickListener(::onSaveClick)
        binding.tvUpload.setOnClickListener(::onUploadClick)

        setupKeyboardList()

        // Both collections run in one coroutine, so collectCategories only starts after the
        // collect in collectUploadEnabled returns.
        lifecycleScope.launch {
            collectUploadEnabled()
            collectCategories()
        }
    }

    /**
     * A false value leaves the upload group as it is, so this can only show it and never hide it.
     */
    private suspend fun collectUploadEnabled() {
        viewModel.isEditAllowed().collect { isAllow: Boolean ->
            if (isAllow) {
                binding.groupUpload.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each emission rebuilds the names and resets the selection to the first entry. The upload
     * group is shown only when at least one category exists.
     */
    private suspend fun collectCategories() {
        viewModel.getCategories().collect { list: List<KeyboardCategory> ->
            categoryNames = arrayOf()
            categoryIndex = 0
            list.forEach {
                categoryNames += it.name
            }

            // On an empty emission categories stays empty, matching the empty names array.
            categories.clear()

            if (categoryNames.isNotEmpty()) {
                categories.addAll(list)
                binding.groupUpload.visibility = View.VISIBLE
                binding.layoutEditCategoryName.text = categoryNames.first()
            } else {
                binding.groupUpload.visibility = View.GONE
            }
        }
    }

    private fun setupKeyboardList() {
        val adapter = KeyboardNameAdapter().apply {
            setOnItemLongClickListener(this@SaveKeyboardConfigFragment::onItemLongClick)
            setOnItemClickListener(this@SaveKeyboardConfigFragment::onItemClick)
        }

        binding.recyclerViewKeyboard.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Converts 16dp to pixels on each call and pads the left, right and bottom of
                // every item, with no top offset.
                val space: Int = AutoSizeUtils.dp2px(context, 16f)
                outRect.left = space
                outRect.right = space
                outRect.bottom = space
            }
        })
        binding.recyclerViewKeyboard.adapter = adapter

        // Lists the saved configuration files newest first, using compareByModified.
        val keyboardFiles = FileUtils.listFilesInDir(keyboardDir, ::compareByModified)

        adapter.submitList(keyboardFiles)
    }

    /**
     * 上传配置
     */
    private fun onUploadClick(view: View) {
        ViewClickTracker.trackClick(view)
        var configName = binding.editKeyboardName.text.toString()
        if (configName.isNotEmpty()) {
            // The suffix is added only once; for example "A" becomes "A(手柄)", while "A(手柄)" stays
            // unchanged.
            if (deviceType == 2) {
                if (!configName.endsWith("(手柄)")) {
                    configName = "$configName(手柄)"
                }
            }

            val configContent = arguments?.getString(EXTRA_CONFIG, "") ?: ""

            // The configuration is written locally first, and the upload is attempted only if that
            // write succeeds.
            val success = saveConfig(configContent, configName)

            if (success) {
                // The category id comes from the index last set by setCategory or reset to 0 by
                // collectCategories.
                val categoryId = categories[categoryIndex].id
                lifecycleScope.launch {
                    // The dialog closes only on a true status; on false it stays open so the user
                    // can try again.
                    viewModel.saveKeyboard(categoryId, configContent, configName).collect { status: Boolean ->
                        if (status) {
                            dialogListener?.onDismissRequested() // 关闭对话框
                            ToastUtils.showToast(StringResources.upload_success)
                        } else {
                            ToastUtils.showToast(StringResources.upload_failed)
                        }
                    }
                }
            }
        } else {
            ToastUtils.showToast(StringResources.input_config_name)
        }
    }

    /**
     * 保存按钮点击事件
     */
    private fun onSaveClick(view: View) {
        ViewClickTracker.trackClick(view)
        // 获取配置名称
        var configName = binding.editKeyboardName.text.toString()
        if (configName.isNotEmpty()) {
            if (deviceType == 2) {
                if (!configName.endsWith("(手柄)")) {
                    configName = "$configName(手柄)"
                }
            }
            val configContent = arguments?.getString(EXTRA_CONFIG, "") ?: ""
            // Saving follows the same naming rule as upload but never contacts the view model.
            val success = saveConfig(configContent, configName)
            if (success) {
                ToastUtils.showTip(StringResources.save_success)
                dialogListener?.onDismissRequested() // 关闭对话框
            } else {
                ToastUtils.showTip(StringResources.save_failed)
            }
        } else {
            ToastUtils.showToast(StringResources.input_config_name)
        }
    }

    private fun onCloseClick(view: View) {
        ViewClickTracker.trackClick(view)
        dialogListener?.onDismissRequested()
    }

    private fun onCategoryClick(view: View) {
        ViewClickTracker.trackClick(view)
        showCategoryPicker(view)
    }

    /**
     * 长按删除配置文件
     */
    private fun onItemLongClick(adapter: BaseQuickAdapter<File, *>, view: View, position: Int): Boolean {
        // 删除文件
        FileUtils.delete(adapter.getItem(position))
        // The file is deleted before its row is removed. Returning true consumes the long press,
        // so no click fires after it.
        adapter.removeAt(position)
        return true
    }

    /**
     * 点击配置名称时，将该配置名显示到输入框
     */
    private fun onItemClick(adapter: BaseQuickAdapter<File, *>, view: View, position: Int) {
        // The file name is also the configuration name, so saving after this click overwrites that
        // file.
        val file = adapter.getItem(position) ?: return
        val name = file.name ?: return
        if (name.isNotEmpty()) {
            binding.editKeyboardName.setText(name)
            // Moves the cursor to the end of the inserted name.
            binding.editKeyboardName.setSelection(name.length)
        }
    }

    /**
     * Sorts in descending order of modification time. For example, times 200 and 100 give
     * 100.compareTo(200) = -1, so the newer file comes first. A null file counts as 0 and sorts
     * last.
     */
    private fun compareByModified(file1: File?, file2: File?): Int {
        val lastModified1 = file1?.lastModified() ?: 0L
        val lastModified2 = file2?.lastModified() ?: 0L
        return lastModified2.compareTo(lastModified1)
    }

    /**
     * This is the picker's selection callback, so index is a position in categoryNames.
     */
    private fun setCategory(index: Int, category: String) {
        categoryIndex = index
        binding.layoutEditCategoryName.text = category
    }

    /**
     * 保存配置
     */
    private fun saveConfig(config: String, configName: String): Boolean {
        // An empty content or name returns false without touching the disk.
        if (config.isEmpty() || configName.isEmpty()) {
            return false
        }

        val path = keyboardDir
        // Creates the directory and the file if they are missing. The write then replaces the file
        // content, so reusing a name replaces the earlier configuration.
        FileUtils.createOrExistsFile(path + configName)
        return FileIOUtils.writeFileFromString(path + configName, config)
    }

    private fun showCategoryPicker(view: View) {
        // Shows a list attached below the category row with no shadow or animation, destroyed when
        // dismissed. Choosing an item calls setCategory with its position and text.
        PopupFactory.Builder(context)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Bottom)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .popupAnimation(AnimationType.NoAnimation)
            .isRequestFocus(true)
            .atView(view)
            .asAttachList(categoryNames, intArrayOf(), ::setCategory, 0, R.layout.item_upload_keyboard_category)
            .show()
    }

    override fun onDestroyView() {
        // The adapter is detached before the view goes away, and the listener is dropped so the
        // host is not held after the view is destroyed.
        binding.recyclerViewKeyboard.adapter = null
        super.onDestroyView()
        dialogListener = null
    }

    /**
     * Shows one row per saved file, labelled with the file name.
     */
    class KeyboardNameAdapter : BaseAdapter2<File, ViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(R.layout.item_save_local_keyboard_name, parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, item: File?) {
            holder.setText(R.id.tv_keyboard_name, item?.name)
        }
    }

    companion object {
        private const val EXTRA_CONFIG_NAME = "extra_config_name"
        private const val EXTRA_CONFIG = "extra_config"

        /**
         * Stores the name and the configuration in the arguments, where initView and the save and
         * upload handlers read them.
         */
        fun newInstance(keyboardName: String, keyboardConfig: String): SaveKeyboardConfigFragment {
            val args = Bundle().apply {
                putString(EXTRA_CONFIG_NAME, keyboardName)
                putString(EXTRA_CONFIG, keyboardConfig)
            }
            return SaveKeyboardConfigFragment().apply {
                arguments = args
            }
        }
    }
}
