/*
 * Dialog fragment whose layout, theme, window setup and view setup come from a DialogCallbacks
 * object set by bindTo, falling back to DialogFragment defaults when none is bound. bindTo also
 * stores the host FragmentActivity that the show path checks and whose fragment manager it uses,
 * so it has to be called before showWithTag. Showing and dismissing both move to the UI thread.
 * Showing then waits 250 ms and adds the fragment with a state-loss-tolerant commit, replacing any
 * fragment already under the same tag.
 */
package com.braberio.watermelon.core.base.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * 一个用 Java 实现的通用对话框基类，用于解耦和复用各种对话框逻辑，
 * 支持通过外部传入的 DialogCallbacks 实现布局设置、视图初始化、取消与关闭监听等功能
 */
public class BaseDialogFragment extends DialogFragment {

    // 宿主 Activity，用于判断生命周期状态，避免状态丢失
    protected FragmentActivity activity;

    // 对外部提供的回调接口对象，用于注入布局、监听事件等逻辑
    protected DialogCallbacks callbacks;

    /**
     * 根据上下文对象获取宿主 Activity，如果不是 FragmentActivity 则返回 null
     *
     * @param context Context 对象，常为 DialogFragment 所在的上下文
     * @return 返回 FragmentActivity 或 null
     */
    private FragmentActivity getHostActivity(Context context) {
        // The utility resolves the context to an Activity; only a FragmentActivity is usable
        // because the show path needs its support fragment manager.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            return null;
        } else {
            // Any other activity type is logged and treated like no activity, leaving the bound
            // activity null.
            if (activity instanceof FragmentActivity) {
                return (FragmentActivity) activity;
            }
            // 不是 FragmentActivity，给出提示
            LogUtils.e(context + "not instanceof FragmentActivity");
        }
        return null;
    }

    /**
     * 安全地关闭对话框，仅在宿主 Activity 存活时执行
     */
    private void dismissSafely() {
        // Checks the activity the fragment is currently attached to, not the one stored by bindTo.
        if (ActivityUtils.isActivityAlive(getActivity())) {
            super.dismissAllowingStateLoss(); // 调用父类关闭方法
        }
    }

    /**
     * 安全地显示对话框，并处理可能已存在的同名 Fragment
     *
     * @param tag Fragment 标签，用于唯一标识
     */
    private void showSafely(String tag) {
        // Checked again after the 250 ms wait because the activity may have finished meanwhile;
        // isAdded stops an instance already in the manager from being added a second time.
        if (ActivityUtils.isActivityAlive(activity) && !isAdded()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment oldFragment = fm.findFragmentByTag(tag);
            // A different instance under the same tag is removed first so the tag names only this
            // dialog; the removal and the add are committed as separate transactions.
            if (oldFragment != null) {
                // 如果已存在同名 Fragment，先移除
                fm.beginTransaction().remove(oldFragment).commitAllowingStateLoss();
            }
            // 添加当前 Fragment
            fm.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    /**
     * 在主线程延迟 250 毫秒后执行显示对话框的逻辑
     *
     * @param tag Fragment 标签
     */
    private void scheduleShow(String tag) {
        if (ActivityUtils.isActivityAlive(activity)) {
            // Example: showWithTag called at 0 ms adds the fragment no earlier than 250 ms, and
            // only if the activity is still alive at that point.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showSafely(tag), 250);
        }
    }

    /**
     * 重写关闭对话框的方法，内部调用 dismissSafely，保证安全关闭
     */
    @Override
    public void dismiss() {
        // Moves dismissSafely onto the UI thread so dismiss, and dismissDialog through it, may be
        // called from any thread.
        ThreadUtils.runOnUiThread(this::dismissSafely);
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Returns whatever DialogFragment currently holds, which is null before onCreateDialog has
     * run.
     */
    public Dialog getDialogOrNull() {
        return getDialog();
    }

    /**
     * 创建对话框并交由外部设置窗口属性
     *
     * @param savedInstanceState 保存状态
     * @return 返回 Dialog 实例
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState); // 调用父类方法创建默认 Dialog

        Window window = dialog.getWindow();
        // Window settings are applied right after the default dialog is created; without callbacks
        // the window keeps its defaults.
        if (callbacks != null) {
            callbacks.applyWindow(window); // 回调给外部设置窗口属性
        }

        return dialog;
    }

    /**
     * 获取主题资源 ID，允许外部自定义样式
     *
     * @return 返回主题资源 ID，若外部未设置则使用父类默认
     */
    @Override
    public int getTheme() {
        // A value of -1 means no custom theme: getThemeResId returning -1 falls back to
        // super.getTheme, while any other value, 0 included, is returned as the theme.
        if (callbacks != null) {
            int custom = callbacks.getThemeResId();
            if (custom != -1) return custom; // 如果外部传了有效主题，就使用外部主题
        }
        return super.getTheme(); // 否则使用父类默认主题
    }

    /**
     * 绑定上下文和回调接口对象，建议在 show 之前调用
     *
     * @param context   上下文对象（通常是 Activity）
     * @param callbacks 外部传入的回调接口对象
     * @return 返回自身用于链式调用
     */
    public BaseDialogFragment bindTo(Context context, DialogCallbacks callbacks) {
        // A later bindTo replaces both the activity and the callbacks; a context that resolves to
        // no FragmentActivity leaves activity null.
        this.activity = getHostActivity(context);
        this.callbacks = callbacks;
        return this;
    }

    /**
     * 使用默认标签（类名）显示对话框
     */
    public void showWithDefaultTag() {
        // Every instance of the same subclass shares this tag, so showing a second one removes the
        // first from the fragment manager.
        showWithTag(getClass().getSimpleName());
    }

    /**
     * 使用指定标签显示对话框，内部延迟执行
     *
     * @param tag Fragment 标签
     */
    @SuppressLint("CommitTransaction")
    public void showWithTag(String tag) {
        ThreadUtils.runOnUiThread(() -> scheduleShow(tag));
    }

    /**
     * 重写取消回调方法，增加外部回调通知
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callbacks != null) callbacks.onCancelled(this);
    }

    /**
     * 重写创建视图方法，从回调接口获取布局 ID，若未提供则使用默认逻辑
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (callbacks != null) {
            // attachToRoot is false because DialogFragment places the returned view itself;
            // getLayoutId must name a valid layout whenever callbacks are bound.
            return inflater.inflate(callbacks.getLayoutId(), container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * 重写关闭回调，增加外部回调通知
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callbacks != null) callbacks.onDismissed(this);
    }

    /**
     * 重写视图创建后回调，统一处理视图初始化
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With callbacks bound, the base onViewCreated is skipped, which leaves all view setup to
        // onDialogViewCreated.
        if (callbacks != null) {
            callbacks.onDialogViewCreated(this, view);
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }
}
