/*
 * Keeps a static stack of live activities: onActivityCreated pushes each non-null activity, and
 * onActivityDestroyed removes it and then runs any callbacks stored in pendingCallbacks under that
 * activity's hashCode. If the stack is null, creation rebuilds it, while destruction returns
 * without doing anything.
 */
package app.auth;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Activity追踪器
 * 维护Activity栈，并在Activity销毁时通知等待的回调
 */
public class ActivityTracker {

    /**
     * Activity销毁回调接口
     */
    public interface DestroyCallback {
        /**
         * Activity被销毁时调用
         * @param activity 被销毁的Activity实例
         */
        void onDestroyed(Activity activity);
    }

    private static ArrayDeque<Activity> activityStack = new ArrayDeque<>();

    private static final SparseArray<List<DestroyCallback>> pendingCallbacks = new SparseArray<>();

    /**
     * 触发等待该 activity 的所有回调。
     */
    private static void notifyCallbacks(Activity activity) {
        // Callbacks are keyed by hashCode, so two objects with equal hash codes share one list.
        int key = activity.hashCode();
        List<DestroyCallback> callbacks = pendingCallbacks.get(key);
        if (callbacks != null) {
            for (DestroyCallback cb : callbacks) {
                cb.onDestroyed(activity);
            }
            // The key is kept but its value is set to null, so a second destroy of the same
            // activity finds null and runs nothing.
            pendingCallbacks.put(key, null); // 清空，防止重复调用
        }
    }

    /**
     * Activity 销毁时调用：移出栈并通知回调。
     */
    public static void onActivityDestroyed(Activity activity) {
        if (activityStack == null || activity == null) return;
        activityStack.remove(activity);
        notifyCallbacks(activity);
    }

    public static void onActivityCreated(Activity activity) {
        if (activityStack == null) {
            activityStack = new ArrayDeque<>();
        }
        if (activity != null) {
            activityStack.push(activity);
        }
    }
}
