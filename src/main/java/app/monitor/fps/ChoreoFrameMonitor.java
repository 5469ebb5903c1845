/*
 * Records when the main thread's frames run by putting a callback straight into the
 * Choreographer's internal callback queue through reflection. The first
 * onActivitySaveInstanceState with hookEnabled set takes the calling thread's Choreographer. It
 * then, on AsyncEventManager, reads the Choreographer's lock, callback queues and frame info array
 * and looks up addCallbackLocked. addListener marks the monitor installed and posts the callback,
 * and postFrameCallback keeps at most one callback pending. When the callback fires,
 * updateFrameTime stores the frame time and clears callbackPosted so the next post can go through.
 */
package app.monitor.fps;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Choreographer;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import filter.ExcludeList;

import core.AppContext;

import apm.async.AsyncEventManager;

import app.monitor.looper.Tracker;
import app.report.ActivityLifecycleListener;

public class ChoreoFrameMonitor implements ActivityLifecycleListener {
    /**
     * The Choreographer's mCallbackQueues array, read by reflection; postFrameCallback only uses
     * element 0.
     */
    public Object[] callbackQueues;
    public Choreographer choreographer;
    /**
     * Long array read from inside the Choreographer's frame info object; updateFrameTime reads
     * index 2 on SDK 31 and later and index 1 below that.
     */
    public long[] frameInfo;
    /**
     * Must already be true when addListener runs with AppContext enabled, or addListener throws.
     */
    public boolean initialized;
    public Runnable frameCallback;
    public Method addCallbackMethod;
    public static final ChoreoFrameMonitor INSTANCE = new ChoreoFrameMonitor();
    /**
     * 16,666,666 ns is one sixtieth of a second, about 16.67 ms.
     */
    public long frameIntervalNanos = 16_666_666L;
    public boolean hookEnabled = false;
    public boolean running = false;
    /**
     * Stops a second copy of the callback from being queued: it is set after a successful
     * addCallbackLocked call and cleared in updateFrameTime's finally block.
     */
    public boolean callbackPosted = false;
    /**
     * Volatile so that the unlocked first check in addListener sees a value written under the lock
     * on another thread.
     */
    public volatile boolean installed;
    /**
     * The Choreographer's mLock, held while calling addCallbackLocked so the queue is not changed
     * while the Choreographer works on it.
     */
    public Object frameLock;
    public long[] frameTimes = new long[4];
    /**
     * Holds -1 until the first callback fires, then a time on the millisecond scale.
     */
    public long lastFrameTime = -1L;
    /**
     * Copy-on-write, so the list can be read while listeners are being added.
     */
    public final List<Tracker> listeners = new CopyOnWriteArrayList<>();

    /**
     * Installs the monitor once through double-checked locking, but only while AppContext is
     * enabled; otherwise installed stays false and the listener is still added. After
     * installation, later calls only add the listener.
     */
    public void addListener(Tracker listener) {
        if (!installed) {
            synchronized (this) {
                if (AppContext.isEnabled()) {
                    if (!initialized) {
                        throw new RuntimeException("never init!");
                    }
                    if (!installed) {
                        installed = true;
                    }
                    // If the reflective setup has not finished, this post is skipped without
                    // error, and setup posts the callback itself once it completes.
                    if (hookEnabled) {
                        postFrameCallback(frameCallback);
                    }
                }
            }
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Posts nothing unless the monitor is installed and no callback is pending. A due time of -1
     * lies before any uptime, so the callback is queued as already due; the token is null.
     */
    public final synchronized void postFrameCallback(Runnable callback) {
        if (!installed) {
            return;
        }
        if (callbackPosted) {
            return;
        }
        try {
            synchronized (frameLock) {
                Method method = addCallbackMethod;
                if (method != null) {
                    method.invoke(callbackQueues[0], -1L, callback, null);
                    // Only reached when invoke returns normally, so a failed call leaves the flag
                    // false and a later call can try again.
                    callbackPosted = true;
                }
            }
        } catch (Exception ignored) {
        }
    }

    // ActivityLifecycleListener 实现
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override
    public void onActivityStarted(Activity activity) {}
    /**
     * Runs the setup at most once: choreographer is assigned before the background task is posted,
     * so later calls return at once even if that task fails. Choreographer.getInstance returns the
     * calling thread's Choreographer, which is why it is taken here rather than inside the posted
     * task.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity) {
        // 如果已初始化（choreographer 已存在），不需要重复操作
        if (choreographer != null) return;
        // hookEnabled 控制是否启用帧回调监控
        if (hookEnabled) {
            HashSet<String> set = ExcludeList.entries;
            // 立即获取当前线程的 Choreographer（线程相关）
            choreographer = Choreographer.getInstance();

            // 在线程管理器中提交初始化任务
            AsyncEventManager.instance.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 构造帧回调（用于更新上次帧时间与 running 标志）
                                frameCallback = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ChoreoFrameMonitor.updateFrameTime(ChoreoFrameMonitor.this);
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                };

                                // 反射读取 Choreographer 内部字段（mLock, mCallbackQueues, mFrameInfo）
                                frameLock = readField(ChoreoFrameMonitor.this, choreographer, "mLock");
                                // readField returns null on any failure, so the reflective variant
                                // is tried as a fallback.
                                if (frameLock == null) {
                                    frameLock = readFieldReflective(ChoreoFrameMonitor.this, choreographer, "mLock");
                                }
                                callbackQueues = (Object[]) readField(ChoreoFrameMonitor.this, choreographer, "mCallbackQueues");
                                if (callbackQueues == null) {
                                    callbackQueues = (Object[]) readFieldReflective(ChoreoFrameMonitor.this, choreographer, "mCallbackQueues");
                                }

                                // mFrameInfo 字段位置在不同 SDK 中不同，兼容多版本
                                if (Build.VERSION.SDK_INT == 28) {
                                    // The frame info array sits inside a nested object. That
                                    // object's field is named mFrameInfo on SDK 28 and below and
                                    // frameInfo above 28.
                                    Object frameInfoObj = readFieldReflective(ChoreoFrameMonitor.this, choreographer, "mFrameInfo");
                                    frameInfo = (long[]) readFieldReflective(ChoreoFrameMonitor.this, frameInfoObj, "mFrameInfo");
                                } else if (Build.VERSION.SDK_INT > 28) {
                                    Object frameInfoObj = readFieldReflective(ChoreoFrameMonitor.this, choreographer, "mFrameInfo");
                                    frameInfo = (long[]) readFieldReflective(ChoreoFrameMonitor.this, frameInfoObj, "frameInfo");
                                } else {
                                    Object frameInfoObj = readField(ChoreoFrameMonitor.this, choreographer, "mFrameInfo");
                                    frameInfo = (long[]) readField(ChoreoFrameMonitor.this, frameInfoObj, "mFrameInfo");
                                }

                                // 获取 CallbackQueue 的 addCallbackLocked 方法以便向队列中注册回调
                                Class<?>[] methodParamTypes = new Class<?>[] {Long.TYPE, Object.class, Object.class};
                                // If the queues could not be read this throws, and the outer catch
                                // abandons setup with nothing posted.
                                Object firstQueue = callbackQueues[0];
                                // 直接使用反射获取 addCallbackLocked
                                Method mm = null;
                                try {
                                    Class<?> queueClass = firstQueue.getClass();
                                    // The parameter types long, Object and Object match the due
                                    // time, callback and token passed in postFrameCallback.
                                    mm = queueClass.getDeclaredMethod("addCallbackLocked", methodParamTypes);
                                    mm.setAccessible(true);
                                } catch (Exception ignored) {
                                    // A missing method leaves addCallbackMethod null, so
                                    // postFrameCallback never queues anything.
                                    mm = null;
                                }
                                // The post that follows does nothing unless addListener has
                                // already set installed; in that case the first post happens in
                                // addListener instead.
                                addCallbackMethod = mm;

                                // 注册帧回调
                                postFrameCallback(frameCallback);
                            } catch (Exception ignored) {
                                // 注册失败则放弃，不影响主流程
                            }
                        }
                    });
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}
    @Override
    public void onActivityStopped(Activity activity) {}
    @Override
    public void onActivityDestroyed(Activity activity) {}
    @Override
    public void onFragmentAttached(Activity activity, Fragment fragment) {}

    /**
     * Looks only at fields declared on the object's runtime class, not its superclasses; a null
     * object or a missing field prints the stack trace and returns null.
     */
    public static Object readField(ChoreoFrameMonitor host, Object obj, String fieldName) {
        Object result = null;
        try {
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            result = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 通过反射调用 Class.getDeclaredField 读取字段
    public static Object readFieldReflective(ChoreoFrameMonitor host, Object obj, String fieldName) {
        // Gives the same result as readField, but calls Class.getDeclaredField through
        // Method.invoke.
        Object result = null;
        try {
            Class<?> clazz = obj.getClass();
            Field field = (Field) clazz.getClass()
                    .getDeclaredMethod("getDeclaredField", new Class<?>[] {String.class})
                    .invoke(clazz, fieldName);
            field.setAccessible(true);
            result = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * With no frame info the time falls back to SystemClock.uptimeMillis. Otherwise the chosen
     * slot is divided by 1,000,000, so 5,000,000,000 becomes 5000.
     */
    public static void updateFrameTime(ChoreoFrameMonitor host) {
        long now = System.nanoTime();
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (host.frameInfo == null) {
                host.lastFrameTime = SystemClock.uptimeMillis();
            } else if (sdkInt >= 31) {
                host.lastFrameTime = host.frameInfo[2] / 1_000_000L;
            } else {
                host.lastFrameTime = host.frameInfo[1] / 1_000_000L;
            }
            host.running = true;
        } finally {
            // Runs even if reading the slot throws, so a pending flag never blocks later posts and
            // AppContext.notifyFrame is called for every fired callback.
            host.callbackPosted = false;
            AppContext.notifyFrame();
        }
    }
}
