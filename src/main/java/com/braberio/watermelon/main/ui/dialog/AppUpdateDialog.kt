/*
 * Shows a centred update prompt filled from an AppUpgrade. create builds it with back press and
 * outside touch disabled, so only its own buttons can close it, and forwards dismissal to the
 * caller. onCreate binds the views and shows skip and close only when forceUpdate is 2. It also
 * wires the update button to openMarket, which opens the store page for this app's package.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.databinding.DialogUpdateNewBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import logging.AppLog
import com.lxj.xpopup.XPopup as LoadingPopupFactory
import com.lxj.xpopup.interfaces.SimpleCallback as SimplePopupCallback
import app.settings.UpdateSkipStore
import app.resource.StringResources
import tracking.ViewClickTracker

/**
 * 版本更新对话框
 */
class AppUpdateDialog(
    context: Context,
    private val dataInfo: AppUpgrade
) : CenterPopupView(context) {

    private lateinit var binding: DialogUpdateNewBinding

    override fun onCreate() {
        // Every view access below needs this binding of the view inflated from getImplLayoutId.
        binding = DialogUpdateNewBinding.bind(popupImplView)

        // 设置标题
        binding.tvTitle.text = context.getString(StringResources.update_title)

        // 设置版本信息
        binding.tvAppVersion.text = context.getString(StringResources.update_version, dataInfo.version)

        // 设置更新信息
        binding.tvUpdateInfo.text = dataInfo.content

        // 设置按钮文本
        binding.skipThisVersion.text = context.getString(StringResources.update_skip_version)
        binding.updateNow.text = context.getString(StringResources.update_now)

        // forceUpdate 为 2 时显示"跳过此版本"和关闭按钮，否则隐藏
        if (dataInfo.forceUpdate == 2) {
            binding.skipThisVersion.visibility = View.VISIBLE
            binding.imageClose.visibility = View.VISIBLE
        } else {
            binding.skipThisVersion.visibility = View.GONE
            binding.imageClose.visibility = View.GONE
        }

        // 关闭按钮和跳过此版本按钮：关闭对话框后记录跳过此版本
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.imageClose, binding.skipThisVersion)) { view ->
            ViewClickTracker.trackClick(view)
            // Close and skip both record this version as skipped, with the record made through
            // dismissWith as the dialog dismisses.
            dismissWith { UpdateSkipStore.addSkippedVersion(dataInfo.version) }
        }

        // 立即更新按钮
        ClickUtils.applySingleDebouncing(binding.updateNow) { view ->
            ViewClickTracker.trackClick(view)
            // The dialog stays open after the store is launched.
            openMarket()
        }
    }


    override fun getImplLayoutId(): Int {
        return LayoutResourceIds.dialog_update_new
    }

    /**
     * 跳转到谷歌商店
     */
    private fun openMarket() {
        try {
            val packageName = AppUtils.getAppPackageName()
            AppLog.info("跳转到谷歌商店，包名: $packageName")

            // setPackage pins the intent to the store app, so the start fails when that app is
            // missing.
            val marketUri = Uri.parse("market://details?id=$packageName")
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri).apply {
                setPackage("com.android.vending")
            }

            try {
                context.startActivity(marketIntent)
            } catch (e: Exception) {
                AppLog.warn("无法使用 market:// 协议，尝试使用 https:// 协议")
                val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val webIntent = Intent(Intent.ACTION_VIEW, webUri)
                context.startActivity(webIntent)
            }
        } catch (e: Exception) {
            AppLog.error("跳转到谷歌商店失败: ${e.message}")
        }
    }

    companion object {
        /**
         * 创建版本更新对话框
         * @param context Context
         * @param updateDataInfo 版本信息
         * @param onDismiss 对话框关闭回调
         * @return XPopup 对话框实例
         */
        fun create(
            context: Context,
            updateDataInfo: AppUpgrade,
            onDismiss: () -> Unit
        ): AppUpdateDialog {
            // The cast holds because asCustom was given an AppUpdateDialog.
            return LoadingPopupFactory.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimplePopupCallback() {
                    // Runs on any dismissal, so the caller is notified after close or skip alike.
                    override fun onDismiss(popupView: BasePopupView?) {
                        onDismiss.invoke()
                    }
                })
                .asCustom(AppUpdateDialog(context, updateDataInfo))
                .show() as AppUpdateDialog
        }
    }
}
