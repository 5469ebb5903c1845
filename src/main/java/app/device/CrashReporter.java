/*
 * Sets up crash capture once per process and then serves as its static front end. initNpth checks
 * its arguments and marks the reporter initialized. It may stop early when the inner check finds
 * existing npth files. Otherwise it installs the Java and launch crash disposers, loads the native
 * library, hooks the main looper when it runs on the main thread, and hands the remaining setup to
 * the shared background queue. That background part, runAsyncInit, creates the native callback
 * thread and then starts the data manager, the crash upload task, the ANR monitor and the event
 * upload queue, in that order. The static flags are written by the synchronized init path and read
 * by unsynchronized getters, and later switches such as loadNativeLibrary and startAnrMonitor act
 * only once initialized is set. The other methods pass callbacks, uploads, native limits and
 * switches on to the settings, the callback registry, the upload manager and the native layer.
 */
package app.device;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ralnevan.insight.CoroutineModule;
import com.ralnevan.insight.CrashInfoCallback;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.Encryptor;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.IOOMCallback;
import com.ralnevan.insight.IUploadCallback;
import com.ralnevan.insight.MouseSensitivityEvent;
import com.ralnevan.insight.MouseSensitivitySettings;
import com.ralnevan.insight.NetworkModule;
import com.ralnevan.insight.OnContextAvailableListener;
import com.ralnevan.insight.ResultHandler;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.upload.CrashUploadTask;
import com.ralnevan.insight.upload.EventUploadQueue;
import com.ralnevan.insight.upload.UploadEventBus;
import com.ralnevan.insight.upload.UploadEventListener;

import java.io.File;
import java.util.Map;

import app.report.ReportFilter;
import app.report.ReportWriter;

import app.data.DataManager;

import com.ralnevan.insight.upload.UploadManager;

import app.launch.LaunchCallback;

import app.crash.BlockCallback;
import app.crash.CrashHandler;

import app.anr.AnrMonitor;
import app.anr.AnrWatcher;
import app.anr.BlockWatchdog;

import app.util.AnrInfoProvider;
import app.util.AppPaths;
import app.util.FileUtils;
import app.util.Logger2;

import app.process.ProcessReporter;

import app.crash.collect.CrashBus;

public class CrashReporter {

    /**
     * Set by initNpth and never cleared in this class. It gates loadNativeLibrary,
     * startAnrMonitor, stopAnrMonitor and registerDefaultCallbacks, so those calls do nothing
     * before init.
     */
    private static boolean initialized;
    /**
     * Holds the result of the most recent loadLibrary call, made from initNpth or
     * loadNativeLibrary.
     */
    private static boolean nativeLoaded;
    /**
     * Never cleared once set, even if a later loadNativeLibrary call succeeds. runAsyncInit reads
     * it to decide which error to report.
     */
    private static boolean nativeLoadFailed;
    /**
     * Set when the ANR monitor is started during async init or through startAnrMonitor, and
     * cleared only by stopAnrMonitor.
     */
    private static boolean anrEnabled;
    /**
     * Written only by disableDefaultCheck and read back only through isDefaultCheckDisabled;
     * nothing else in this class acts on it.
     */
    private static boolean defaultCheckDisabled;
    /**
     * Set when initNpth installs at least one disposer, which makes registerDefaultCallbacks skip
     * its own install.
     */
    private static boolean javaCallbackRegistered;
    /**
     * A single registry shared by every add and remove callback method, so callbacks added before
     * init are kept.
     */
    private static CrashCallbackRegistry callbackManager = new CrashCallbackRegistry();

    //是否已经hook过mainLooper
    private volatile static boolean mainLooperHooked = false;
    /**
     * Always returns false, so the inner check in initNpth depends only on the two file probes.
     */
    private static boolean isAlreadyChecked() {
        return false;
    }

    /**
     * Looks for an npth directory under the app data directory. Any throwable from the path lookup
     * or the file check counts as not present.
     */
    private static boolean hasNpthDataDir(Context context) {
        try {
            return new File(AppPaths.getDataDir(context), "npth").exists();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Looks for libnpth.so in the app's native library directory. Any throwable, for example from
     * reading the application info, counts as not present.
     */
    private static boolean hasNativeLibrary(Context context) {
        try {
            return new File(context.getApplicationInfo().nativeLibraryDir, "libnpth.so").exists();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Runs its body at most once: it is synchronized and returns when initialized is already set.
     * A null context or application throws before the flag is set, so a later call with valid
     * arguments still runs. Each feature runs only when its flag asks for it: launch and Java
     * disposers each need their own flag, and the native library is loaded only when
     * enableNativeCrash is set.
     */
    public static synchronized void initNpth(Application application, Context context, boolean enableJavaCrash, boolean enableLaunchCrash,
                                             boolean enableNativeCrash, boolean enableAnr, long anrThreshold) {
        long start = SystemClock.uptimeMillis();
        if (initialized) {
            return;
        }

        if (context == null || application == null) {
            throw new IllegalArgumentException("context or Application must be not null.");
        }

        // Set after the argument check and before the inner-check return. A later call therefore
        // returns at once even if this one stopped early, and isInitialized reports true then.
        initialized = true;

        // 是否已经存在 Npth
        MouseSensitivitySettings.init(application, context);
        // When the inner check is enabled and an npth directory or native library is already
        // present, setup ends here. initialized stays true, so no disposers, native library or
        // async work are set up, and every later init call returns at once.
        if (MouseSensitivitySettings.isInnerCheckEnabled() && (hasNpthDataDir(application) || hasNativeLibrary(application) || isAlreadyChecked())) {
            Log.e("apminsight", "Inner npth checked.");
            return;
        }

        // 注册 crash 回调
        if (enableJavaCrash || enableLaunchCrash) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            if (enableLaunchCrash) {
                crashHandler.setLaunchCrashDisposer(new LaunchCallback(context));
            }
            if (enableJavaCrash) {
                crashHandler.setJavaCrashDisposer(new BlockCallback(context));
            }
            // Set when either disposer is installed, so registerDefaultCallbacks will not install
            // the pair again.
            javaCallbackRegistered = true;
        }

        // 加载 native 库
        NativeImpl.prepare();
        if (enableNativeCrash) {
            // A failed load is kept in nativeLoadFailed so that runAsyncInit can report it once
            // the callback thread has been created.
            nativeLoaded = NativeImpl.loadLibrary(context);
            if (!nativeLoaded) {
                nativeLoadFailed = true;
            }
        }

        // 注入 main looper
        if (enableAnr && Looper.myLooper() == Looper.getMainLooper()) {
            // The flag is set before hooking, on the main thread, so the background task started
            // by initAsync sees it and does not post a second hook.
            mainLooperHooked = true;
            NativeImpl.hookMainLooper();
        }

        // 异步初始化
        initAsync(enableAnr);

        // Covers only the synchronous part; work posted to the background queue is not included in
        // this time.
        Logger2.log("Npth.init takes " + (SystemClock.uptimeMillis() - start) + " ms.");

    }

    /**
     * Finds the Application before delegating. An application already stored in
     * MouseSensitivitySettings takes priority, and the passed context is then used as it is. A
     * passed Application must already have a base context. Any other context is mapped through
     * getApplicationContext, and that application's base context replaces the passed one when it
     * exists. Each failure to get an attached Application throws IllegalArgumentException.
     */
    public static synchronized void initNpthWithContext(Context context, boolean enableJavaCrash, boolean enableLaunchCrash,
                                                        boolean enableNativeCrash, boolean enableAnr, long anrThreshold) {
        // 从context中获取 Application
        Application application = null;
        if (MouseSensitivitySettings.getApplication() != null) {
            application = MouseSensitivitySettings.getApplication();
        } else if (context instanceof Application) {
            application = (Application) context;
            // An Application with a null base context has not been attached yet, so it is rejected
            // here rather than failing later in init.
            if (application.getBaseContext() == null) {
                throw new IllegalArgumentException("初始化时传入的Application还未attach, 请在init时传入attachBaseContext的参数, 并在init之前手动调用Npth.setApplication(Application).");
            }
        } else {
            try {
                // The cast throws when the application context is not an Application; that is
                // turned into IllegalArgumentException.
                application = (Application) context.getApplicationContext();
            } catch (Throwable e) {
                throw new IllegalArgumentException("初始化时传入了baseContext, 导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
            }

            if (application == null) {
                throw new IllegalArgumentException("初始化时传入了baseContext, 导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
            }

            // 获取 Application.baseContext
            if (application.getBaseContext() != null) {
                // For example, an Activity passed in leads to init with the application's base
                // context instead of the Activity.
                context = application.getBaseContext();
            }
        }

        initNpth(application, context, enableJavaCrash, enableLaunchCrash, enableNativeCrash, enableAnr, anrThreshold);
    }

    /**
     * Posts the deferred work to the shared default queue with zero delay, so it runs on that
     * background thread and not on the caller's. If ANR is enabled and initNpth did not run on the
     * main thread, the looper hook is posted back to the main thread. runAsyncInit then goes on
     * without waiting for that hook.
     */
    private static void initAsync(final boolean enableAnr) {
        // 放置到异步线程中去执行
        DefaultThreadHolder.getDefaultQueue().postDelayed(new Runnable() {
            @Override
            public void run() {
                if( enableAnr && !mainLooperHooked) {
                    new Handler(Looper.getMainLooper()) .post(new Runnable() {
                        @Override
                        public void run() {
                            mainLooperHooked = true;
                            NativeImpl.hookMainLooper();
                        }
                    });
                }
                runAsyncInit(enableAnr);
            }
        }, 0);
    }


    /**
     * 设置全局的加密方式
     */
    public static void setEncryptor(Encryptor encryptor) {
        MouseSensitivitySettings.getConfig().setEncryptImpl(encryptor);
    }

    /**
     * Returns the single static registry, which is live before init as well.
     */
    public static CrashCallbackRegistry getCallbackManager() {
        return callbackManager;
    }


    /**
     * 添加crash 回调
     */
    public static void addCrashCallback(ICrashCallback callback, CrashType crashType) {
        getCallbackManager().addCallback(callback, crashType);
    }

    /**
     * 添加 CrashInfoCallback
     */
    public static void addCrashInfoCallback(CrashInfoCallback callback) {
        getCallbackManager().addCrashInfoCallback(callback);
    }

    /**
     * 添加OOM监控回调
     */
    public static void addOomCallback(IOOMCallback callback) {
        getCallbackManager().addOOMCallback(callback);
    }

    /**
     * oomType 参数未被使用
     */
    public static void addOomCallbackForType(IOOMCallback callback, CrashType oomType) {
        getCallbackManager().addOOMCallback(callback);
    }



    /**
     * 添加日志埋点
     */
    public static void addLogHandler(String name, ReportWriter reportWriter, ReportFilter reportFilter) {

    }

    public static void setLogEnable(boolean print) {
        MouseSensitivitySettings.setLogEnabled(print);
    }

    public static void setEventListener(UploadEventListener eventListener) {
        UploadEventBus.setEventListener(eventListener);
    }

    /**
     * 手动上传指定的文件
     *
     * @param file
     */
    public static void uploadFile(String file) {
        // A null or empty path is ignored; any other path goes straight to the upload manager.
        if (!TextUtils.isEmpty(file)) {
            UploadManager.uploadFile(file);
        }
    }

    /**
     * 在后台线程中扫描指定目录, 并使用指定的过滤器处理其中的文件
     */
    public static void uploadWithFilter(final String dir, final MouseSensitivityEvent filter) {
        // The permission check runs on the background thread when the task executes, not at call
        // time, and uses the stored context, which is null-dependent on settings having been
        // initialized.
        DefaultThreadHolder.getDefaultQueue()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (AnrInfoProvider.isAllowed(MouseSensitivitySettings.getContext())) {
                            AnrWatcher.watchTraceDir(dir, filter);
                        }
                    }
                });
    }


    /**
     * 上传指定的文件，并自定义参数
     *
     * @param url      上报地址
     * @param files    上报文件map
     * @param params   上报的参数
     * @param callback 上报回调
     */
    public static void uploadWithParams(String url, Map<? extends String, ? extends String> files,
                                        Map<String, String> params, Map<String, String> mouseSensitivitySettings, IUploadCallback callback) {
        // A request with an empty URL is dropped without calling the callback.
        if (!TextUtils.isEmpty(url)) {
            UploadManager.uploadWithParams(url, files, params, mouseSensitivitySettings, callback);
        }
    }

    /**
     * 上传指定的文件，并自定义参数
     *
     * @param url      上报地址
     * @param files    上报文件map
     * @param callback 上报回调
     */
    public static void uploadWithExtras(String url, Map<? extends String, ? extends String> files, Map<String, String> mouseSensitivitySettings, IUploadCallback callback) {
        // As in uploadWithParams, an empty URL drops the request and the callback is never called.
        if (!TextUtils.isEmpty(url)) {
            UploadManager.uploadWithExtras(url, files, mouseSensitivitySettings, callback);
        }
    }

    public static void setNativeLogPath(String tombLogPath) {
        NativeImpl.setLogPath(tombLogPath);
    }


    public static void setNativeCountLimit(long limit) {
        NativeImpl.setCountLimit(limit);
    }

    public static void setNativeLimit(long limit) {
        NativeImpl.setLimit(limit);
    }

    public static void setNativeBufferLimit(long limit) {
        NativeImpl.setBufferLimit(limit);
    }

    /**
     * 手动上报exception
     */
    @Deprecated
    public static void reportThrowable(Throwable e) {
        // Returns without reporting when error reporting is turned off in the global config.
        if (!MouseSensitivitySettings.getConfig().isReportErrorEnable()) {
            return;
        }

        CrashHandler.reportUserException(e);
    }

    /**
     * 手动上报message
     *
     * @param message
     */
    @Deprecated
    public static void reportMessage(String message) {
        // Same config gate as reportThrowable, checked on each call.
        if (!MouseSensitivitySettings.getConfig().isReportErrorEnable()) {
            return;
        }

        CrashHandler.reportCustomData(message);
    }

    public static boolean isMonitoringAnr() {
        // The result comes from BlockWatchdog.isResponsive, not from the anrEnabled flag.
        return BlockWatchdog.isResponsive();
    }

    /**
     * 是否已经初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }


    public static void setJavaEnable(boolean enable) {
        MouseSensitivitySettings.setJavaEnabled(enable);
    }

    public static boolean isJavaCallbackRegistered() {
        return javaCallbackRegistered;
    }

    public static void setNativeEnable(boolean enable) {
        MouseSensitivitySettings.setNativeEnabled(enable);
    }

    public static boolean loadNativeLibrary() {
        // Loads only after init and only if the library is not loaded yet, using the stored
        // context. Before init it returns false without trying; once the library is loaded it
        // returns true without loading again.
        if (initialized && !nativeLoaded) {
            nativeLoaded = NativeImpl.loadLibrary(MouseSensitivitySettings.getContext());
            if (!nativeLoaded) {
                nativeLoadFailed = true;
            }
        }
        return nativeLoaded;
    }

    public static boolean isNativeLibraryLoaded() {
        return nativeLoaded;
    }

    public static boolean isJavaCrashEnabled() {
        // Returns CrashHandler's crashing state rather than any stored enable flag.
        return CrashHandler.isCrashing();
    }

    public static boolean isNativeCrashEnabled() {
        // True when the current thread is in Java crash handling or the native layer reports a
        // crash in progress.
        return CrashHandler.isCurrentThreadCrashing() || NativeImpl.isCrashing();
    }


    public static boolean isCrashCaptured() {
        // True while either Java or native crash handling is in progress, on any thread.
        return CrashHandler.isCrashing() || NativeImpl.isCrashing();
    }

    public static void setCrashEnable(boolean enable) {
        MouseSensitivitySettings.setCrashEnabled(enable);
    }

    public static boolean isAnrEnabled() {
        return anrEnabled;
    }

    /**
     * Does nothing before init. After init it starts the monitor for the stored context and
     * records that in anrEnabled.
     */
    public static void startAnrMonitor() {
        if (initialized) {
            AnrMonitor.getInstance(MouseSensitivitySettings.getContext()).start();
            anrEnabled = true;
        }
    }

    public static void stopAnrMonitor() {
        // Like startAnrMonitor, this does nothing before init, so calling it early leaves
        // anrEnabled as it was.
        if (initialized) {
            AnrMonitor.getInstance(MouseSensitivitySettings.getContext()).stop();
            anrEnabled = false;
        }
    }

    public static void removeCrashCallback(ICrashCallback callback, CrashType crashType) {
        getCallbackManager().removeCallback(callback, crashType);
    }

    public static void disableDefaultCheck() {
        defaultCheckDisabled = true;
    }

    public static boolean isDefaultCheckDisabled() {
        return defaultCheckDisabled;
    }

    public static void disableLogging() {
        MouseSensitivitySettings.setConsoleLogEnabled(false);
    }

    public static void registerDefaultCallbacks() {
        // Installs both disposers together, whatever flags initNpth was given, but only after init
        // and only when initNpth installed none itself.
        if (initialized && !javaCallbackRegistered) {
            Context context = MouseSensitivitySettings.getContext();
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.setLaunchCrashDisposer(new LaunchCallback(context));
            crashHandler.setJavaCrashDisposer(new BlockCallback(context));
        }
    }

    /**
     * Runs on the default background thread in a fixed order. Most steps are wrapped in
     * ResultHandler begin and end sections named after them.
     */
    private static void runAsyncInit(boolean enableAnr) {
        Context context = MouseSensitivitySettings.getContext();

        CrashBus.getInstance();
        InitTracer.init();



        {
            ResultHandler.beginSection("Npth.initAsync-createCallbackThread");
            // A negative return counts as a failure. A native load failure takes precedence so
            // that only one error is reported: a failed load with ret of -1 reports only the load
            // failure.
            int ret = NativeImpl.createCallbackThread();
            ResultHandler.endSection();
            NativeImpl.afterCallbackThreadCreated();
            if (nativeLoadFailed) {
                OnContextAvailableListener.getInstance().reportError("NativeLibraryLoad faild");
            } else if (ret < 0) {
                OnContextAvailableListener.getInstance().reportError("createCallbackThread faild");
            }
        }

        {
            ResultHandler.beginSection("Npth.initAsync-NpthDataManager");
            // The data manager is initialized before the crash upload task starts, which is the
            // next timed step.
            DataManager.getInstance().init(context);
            ResultHandler.endSection();
        }

        {
            OnContextAvailableListener.getInstance();
        }

        {
            ResultHandler.beginSection("Npth.initAsync-LaunchScanner");
            CrashUploadTask.start(context);
            ResultHandler.endSection();
        }


        {
            // anr逻辑
            if (enableAnr) {
                ResultHandler.beginSection("Npth.initAsync-CrashANRHandler");
                // anrEnabled is set only after start returns; if start throws, the rest of this
                // method is skipped.
                AnrMonitor.getInstance(context).start();
                ResultHandler.endSection();
                anrEnabled = enableAnr;
            }
        }

        {
            ResultHandler.beginSection("Npth.initAsync-EventUploadQueue");
            EventUploadQueue.getInstance().start();
            ResultHandler.endSection();
        }

        {
            ResultHandler.beginSection("Npth.initAsync-BlockMonitor");
            ResultHandler.endSection();
        }

        {
            ResultHandler.beginSection("Npth.initAsync-OriginExceptionMonitor");
            ResultHandler.endSection();
        }


        {
            NetworkModule.init();
        }

        {

            // 启动的时候尝试监听一下
            if (enableAnr) {
                // With ANR enabled, the native ANR monitor is started. The app's external fastbot
                // directory is then watched when AnrInfoProvider allows it and the directory
                // exists. Any throwable here is swallowed so that the steps that follow still run.
                NativeImpl.startAnrMonitor();
                try {
                    final File dir = context.getExternalFilesDir("fastbot");
                    if (AnrInfoProvider.isAllowed(MouseSensitivitySettings.getContext()) && dir != null && dir.exists()) {
                        MouseSensitivityEvent mouseSensitivityEvent = new MouseSensitivityEvent() {
                            @Override
                            public String a(String path, String filename) {
                                try {
                                    // The filter returns file text only for names starting with
                                    // anr. For any other file, or on a read failure, it returns
                                    // null.
                                    if (filename.startsWith("anr")) {
                                        String info = FileUtils.readFile(path + "/" + filename, "\n");
                                        return info;
                                    }
                                } catch (Throwable ignored) {

                                }
                                return null;
                            }
                        };

                        AnrWatcher.watchTraceDir(dir.getAbsolutePath(), mouseSensitivityEvent);
                    }
                } catch (Throwable ignored) {

                }
            }
        }

        // Runs after every init step above and before the trace record and the remote check.
        NativeImpl.afterInitAsync();

        EventTracer.record("afterNpthInitAsync", "noValue");

        // Runs last. It returns early when the process name is empty or not allowed by
        // CrashConfig, and reports the process only on API level 29 or higher. Every throwable is
        // ignored.
        if (MouseSensitivitySettings.isRemoteCheckEnabled()) {
            try {
                String processName = CoroutineModule.getProcessName();
                if (TextUtils.isEmpty(processName)) {
                    return;
                }

                if (!CrashConfig.isAllowed(processName)) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    ProcessReporter.report(MouseSensitivitySettings.getApplication());
                }
            } catch (Throwable ignored) {

            }
        }
    }


    public static void addCrashListener(CrashListener crashListener) {
    // The listener is handed straight to LogReader.onEvent; it is not kept in this class.
    LogReader.onEvent(crashListener);
    }
}
