package com.braberio.watermelon.core.base.ui.dialog;

import android.view.View;
import android.view.Window;

/**
 * Every method is called only when a callbacks object is bound; without one, the parent's defaults
 * apply.
 */
public interface DialogCallbacks {
    int getLayoutId(); // 获取布局 ID
    int getThemeResId(); // 获取 Dialog 样式 ID（-1 表示不使用）
    void applyWindow(Window window); // 设置窗口样式
    void onDialogViewCreated(BaseDialogFragment dialog, View view); // View 创建后初始化逻辑
    void onCancelled(BaseDialogFragment dialog); // 取消对话框时调用
    void onDismissed(BaseDialogFragment dialog); // 关闭对话框时调用
}
