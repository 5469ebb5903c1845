/*
 * Installs itself as the process-wide default uncaught exception handler and keeps any previously
 * installed handlers on a stack. A delayed recheck re-installs it if something else takes over.
 * When a thread dies, uncaughtException repeatedly calls handleCrash. handleCrash skips repeat
 * deliveries, writes a stack file, runs callbacks and ignore rules, records the crash and hands it
 * to a disposer. It then either resumes (re-entering Looper.loop on the main thread) or waits for
 * other work and chains to the previous handler, killing the process if none is left. Several
 * crashing threads coordinate through shared counters and a thread-local flag.
 */
package app.crash;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.ICrashFilter;
import com.ralnevan.insight.IOOMCallback;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.OooO0O0_2;
import com.ralnevan.insight.OooOO0O_2;
import com.ralnevan.insight.upload.CrashUploadTask;
import com.ralnevan.insight.upload.OooO0OO_2;
import com.ralnevan.insight.upload.OooO_2;
import com.ralnevan.insight.n.OooOo_2;
import com.ralnevan.insight.nativecrash.NativeImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import app.config.ConfigSource;

import app.util.IoUtils;
import app.util.AppPaths;
import app.util.FeatureFlags;
import app.util.FileUtils;
import app.util.LogcatDumper;
import app.util.StackFilters;
import app.util.StackFormatter;
import app.util.Logger2;
import app.util.AnrInfoProvider;

import app.device.CrashReporter;
import app.device.DefaultThreadHolder;
import app.device.SwitchConfig;

import app.crash.collect.CrashBus;

import app.bridge.EventBridge;

import app.report.CrashReport;
import app.report.ResultHandler;

import org.json.JSONArray;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created on the first getInstance call; creating it installs the handler.
     */
    private static CrashHandler sInstance;

    /**
     * Number of crashes still inside handleCrash. It goes up for each new crash and down either on
     * the ignore path or in waitForPendingHandlers, whose loop waits for it to reach zero.
     */
    private volatile int mHandlingCount = 0;
    /**
     * Number of crashes accepted so far. Once it reaches sMaxCrashCount, handleCrash returns at
     * once unless test flag 0x10000 is set. Ignored crashes are subtracted again.
     */
    private volatile int mCrashCount = 0;
    /**
     * Handler to chain to: first the default found by installHandler, later replaced by whatever
     * chainToDefaultHandler pops off the stack.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * Set to true on a thread whose crash begins while another crash is already being handled. It
     * is read by isCurrentThreadCrashing and cleared on the ignore path.
     */
    private static volatile ThreadLocal<Boolean> sInCrashFlag = new ThreadLocal<>();

    /**
     * Becomes true on the first crash and returns to false only on the ignore path, when
     * mHandlingCount drops back to zero.
     */
    private static volatile boolean sHandlingCrash = false;

    /**
     * Default of 3; setMaxCrashCount accepts only positive replacements.
     */
    private static int sMaxCrashCount = 3;

    /**
     * Keys recorded by putFlag and tested by hasFlag; only presence matters, the values are
     * placeholder objects.
     */
    private ConcurrentHashMap<String, Object> mRegisteredKeys = new ConcurrentHashMap<>();

    /**
     * Stack files written so far, keyed by file name. Only test flag 1 clears it.
     */
    private ConcurrentHashMap<String, Object> mCrashFiles = new ConcurrentHashMap<>();

    /**
     * Tried first, and only for crashes inside the launch window.
     */
    private CrashDisposer mLaunchCrashDisposer;

    /**
     * Used when no launch disposer applies, or when the launch disposer rejects the throwable.
     */
    private CrashDisposer mJavaCrashDisposer;

    /**
     * Every foreign default handler that installHandler replaces is pushed here, so repeated
     * takeovers stack up. Each chain pops one.
     */
    private Stack<Thread.UncaughtExceptionHandler> mHandlerStack = new Stack<>();

    /**
     * Last throwable seen per thread, used to recognise the same throwable object being delivered
     * twice.
     */
    private HashMap<Thread, Throwable> mCrashedThreads = new HashMap<>();

    private volatile int mRecheckCount = 0;

    /**
     * Re-installs the handler at most three times. With scheduleRecheck(5000) it runs at 5 s, 35 s
     * and 65 s, each time bumping the count and posting again 30 s later. The run at 95 s finds
     * the count at 3 and stops.
     */
    private Runnable mRecheckRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.log("Recheck uncaught exception handler.");
            if (mRecheckCount < 3) {
                mRecheckCount++;
                installHandler();
                DefaultThreadHolder.getDefaultQueue().postDelayed(mRecheckRunnable, 30 * 1000L);
            }
        }
    };
    /**
     * Upper bound for each of the two wait loops; the value is read when each wait starts.
     */
    private static volatile long sTimeoutMillis = 10 * 1000L;
    /**
     * Iterated by index in both runCrashCallbacks and continueAfterCrash; a failing get ends the
     * iteration.
     */
    private static ArrayList<StorageLoader> sCallbacks = new ArrayList<>();

    /**
     * The handler is installed immediately. The first recheck, 5 s later, is scheduled only when
     * the configuration enables Java crash registration.
     */
    private CrashHandler() {
        installHandler();
        if (Npth.getConfigManager().isRegisterJavaCrashEnable()) {
            scheduleRecheck(5000);
        }
    }


    /**
     * ORs together the processCrash results of the callbacks, but only when isJavaCrash is false.
     * Because the caller passes isJavaCrash || isOom, such crashes always get 0. A callback that
     * throws is reported and skipped. Example: results 1 and 2 give 3, whose bit 1 marks the crash
     * as ignored.
     */
    private static int runCrashCallbacks(Throwable t, Thread thread, boolean isJavaCrash,
                                         String header, String reportDir) {
        int result = 0;
        for (int idx = 0; idx < sCallbacks.size(); ++idx) {
            StorageLoader cb;
            try {
                cb = sCallbacks.get(idx);
            } catch (Throwable e) {
                break;
            }

            if (!isJavaCrash) {
                try {
                    result |= cb.processCrash(t, thread);
                } catch (Throwable e) {
                    OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", e);
                }
            }
        }
        return result;
    }

    /**
     * Registers the file in mCrashFiles and creates it, then writes a header and the stack. The
     * formatted stack text is returned only when the non-OOM path's StackFormatter.formatStack
     * succeeds; every other outcome returns null.
     */
    private String writeCrashStack(File stackFile, boolean isJavaCrash, Throwable t, String name,
                                   Thread thread, boolean isOom) {
        String stackPath = stackFile.getAbsolutePath();
        mCrashFiles.put(stackFile.getName(), stackFile);
        String stackText = null;

        try {
            // Directory creation, file creation and the native call are all best effort; any
            // failure here is swallowed and writing is still attempted.
            stackFile.getParentFile().mkdirs();
            stackFile.createNewFile();
            NativeImpl.OooOOO(stackPath);
        } catch (Throwable e) {
        }
        // The OOM path writes through a native descriptor, and only when it is positive. The
        // layout is process info, message, class name with message, thread name, "stack:", then
        // the native stack, after which the descriptor is passed to NativeImpl.OooOO0O.
        if (isOom) {
            int fd = NativeImpl.OooOoO(stackPath);
            if (fd > 0) {
                try {
                    NativeImpl.OooO0OO(fd, AnrInfoProvider.getProcessInfo(OooOO0O_2.OooOooo()));
                    NativeImpl.OooO0OO(fd, "\n");
                    NativeImpl.OooO0OO(fd, t.getMessage());
                    NativeImpl.OooO0OO(fd, "\n");
                    NativeImpl.OooO0OO(fd, t.getClass().getName());
                    if (t.getMessage() != null) {
                        NativeImpl.OooO0OO(fd, ": ");
                        NativeImpl.OooO0OO(fd, t.getMessage());
                    }
                    NativeImpl.OooO0OO(fd, "\n");
                    NativeImpl.OooO0OO(fd, thread.getName());
                    NativeImpl.OooO0OO(fd, "\n");
                } catch (Throwable e) {
                }

                try {
                    NativeImpl.OooO0OO(fd, "stack:");
                    NativeImpl.OooO0OO(fd, "\n");
                } catch (Throwable e) {
                }

                StackFormatter.writeNativeStack(t, fd);
                NativeImpl.OooOO0O(fd);
            }

        } else {
            // Opens the file in append mode so text goes after whatever is already there. If
            // opening fails, null is returned before anything is written.
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(stackFile, true);
            } catch (Throwable e) {
                return stackText;
            }

            try {
                // Test flags 0x8000, 0x2000 and 0x4000 inject failures into the header, the
                // formatter and the printStackTrace fallback respectively.
                if (FeatureFlags.isTestEnabled(0x8000)) {
                    throw new RuntimeException("test exception before write stack");
                }
                fileOutputStream
                        .write((AnrInfoProvider.getProcessInfo(OooOO0O_2.OooOooo()) + "\n")
                                .getBytes());

                // A null message is written as the text "null".
                fileOutputStream
                        .write((t.getMessage() + "\n").getBytes());

                fileOutputStream
                        .write((t + "\n").getBytes());

                fileOutputStream
                        .write((thread.getName() + "\n").getBytes());
            } catch (Throwable e) {
            }

            try {
                fileOutputStream
                        .write("stack:\n".getBytes());
            } catch (Throwable e) {
            }

            try {
                if (FeatureFlags.isTestEnabled(0x2000)) {
                    throw new RuntimeException("test exception npth write stack");
                }
                // On the main looper, the filter starts rejecting at the first line containing
                // android.os.Looper.loop and rejects every line after it, because reachedLoop is
                // set before returning. Other threads use the plain StackFilter.
                stackText = StackFormatter.formatStack(t, thread, new PrintStream(fileOutputStream), Looper.getMainLooper() == Looper.myLooper() ?
                        new StackFilters.StackFilter() {
                            boolean reachedLoop = false;

                            @Override
                            public boolean accept(String line) {
                                if (!this.reachedLoop && line.contains("android.os.Looper.loop")) {
                                    this.reachedLoop = true;
                                }
                                return !this.reachedLoop;
                            }
                        }

                        : new StackFilters.StackFilter());
                IoUtils.closeQuietly(fileOutputStream);
            } catch (Throwable e) {

                // If formatting fails, the stack is printed through the standard printStackTrace
                // into the same stream. If that also fails, "err:" and both errors are appended.
                try {
                    if (FeatureFlags.isTestEnabled(0x4000)) {
                        throw new RuntimeException("test exception system write stack");
                    }
                    t.printStackTrace(new PrintStream(fileOutputStream));
                } catch (Throwable e2) {

                    try {
                        fileOutputStream.write("err:\n".getBytes());
                        fileOutputStream.write((e + "\n").getBytes());
                        fileOutputStream.write((e2 + "\n").getBytes());
                    } catch (Throwable e3) {
                    }
                }
            }

            // Closes the stream on every path that opened it, including the fallback paths.
            IoUtils.closeQuietly(fileOutputStream);
        }
        return stackText;
    }

    /**
     * Returns a throwable that uncaughtException must handle next, or null when handling is
     * finished.
     */
    private Throwable handleCrash(Thread thread, Throwable throwable) {
        if (mCrashCount >= sMaxCrashCount && !FeatureFlags.isTestEnabled(0x10000)) {
            return null;
        }

        boolean alreadyCaught;
        synchronized (this) {
            // remove compares by identity. The same throwable object arriving again for the same
            // thread is treated as already caught and is not counted. Because that removes the
            // entry, a third delivery would count as new.
            alreadyCaught = mCrashedThreads.remove(thread) == throwable;
            if (!alreadyCaught) {
                mCrashedThreads.put(thread, throwable);
                ++mCrashCount;
                ++mHandlingCount;
            }
        }
        if (alreadyCaught) {
            // Abort this crash since it's already caught.
            Logger2.log("Jump this uncaught exception.");
            // A repeat delivery goes straight to the previous handler, with no report and no
            // change to the counters.
            chainToDefaultHandler(thread, throwable);
            return null;
        }
        ConfigSource.getInstance().onUncaught(throwable, thread);

        // A second crash arriving while one is in progress marks its own thread before the global
        // flag is set.
        if (sHandlingCrash) {
            sInCrashFlag.set(true);
        }
        sHandlingCrash = true;
        final long time = System.currentTimeMillis();
        boolean isLaunchCrash = isWithinLaunchWindow(time);

        boolean isJavaCrash = false;
        boolean isOom = false;

        try {
            // If classification throws, both isJavaCrash and isOom stay false.
            isJavaCrash = StackFormatter.isJavaCrash(throwable);
            if (isJavaCrash && StackFormatter.isLaunchCrash(throwable)) {
                isOom = true;
            }
        } catch (Throwable e) {

        }

        boolean ignore = false;
        boolean oomCallbackAllowed = false;
        try {
            CrashType crashType = isLaunchCrash ? CrashType.LAUNCH : CrashType.JAVA;
            // The directory name is built with false here. It is rebuilt with true, and the
            // directory renamed, when the crash is ignored or collection returns no JSON.
            String reportDir = OooOO0O_2.OooO0oo(time, crashType, isJavaCrash, false);
            File dir = new File(AppPaths.getCrashDir(OooOO0O_2.OooOooo()), reportDir);
            File stackFile = new File(dir, "logEventStack");
            String stackFileRawContent;

            stackFileRawContent = writeCrashStack(stackFile, isJavaCrash, throwable, reportDir, thread, isOom);


            int callbackResult = runCrashCallbacks(throwable, thread, isJavaCrash || isOom,
                    stackFileRawContent, reportDir);

            // Bit 1 of the callback result, or a matching ignore rule, marks the crash as ignored.
            boolean ignoredByCallback = ((callbackResult & 1) != 0);
            ignore = ignoredByCallback || (stackFileRawContent != null
                    && OooOO0O_2.Oooo0().isCrashIgnored(stackFileRawContent));

            boolean handledByBridge = false;
            // When the bridge handles the crash, it counts as ignored and skips collection,
            // recording and the disposers.
            if (OooOO0O_2.OoooOoo() && SwitchConfig.isAvailable()) {
                EventBridge eventBridge = EventBridge.getInstance();
                if (eventBridge.handle(throwable, thread, stackFileRawContent, reportDir)) {
                    ignore = true;
                    handledByBridge = true;
                    eventBridge.finish();
                }
            }

            if (!handledByBridge) {
                JSONArray jsonArray = ResultHandler.collect(throwable, thread, dir);
                if (jsonArray == null || ignore) {
                    reportDir = OooOO0O_2.OooO0oo(time, crashType, isJavaCrash, true);
                    File targetDir = new File(AppPaths.getCrashDir(OooOO0O_2.OooOooo()), reportDir);
                    dir.renameTo(targetDir);
                    // stackFile is repointed so the disposer receives the path inside the renamed
                    // directory.
                    stackFile = new File(targetDir, "logEventStack");
                }
                LogcatDumper.dump();
                OooO0OO_2.OooO00o().OooOOO0();
                // OOM callbacks run here only when the switch allows it. Otherwise they run in the
                // finally block just before the waits, which the ignore path never reaches.
                oomCallbackAllowed = isOomCallbackEnabled();

                if (isOom && oomCallbackAllowed) {
                    notifyOomCallbacks(thread, throwable, isLaunchCrash, time);
                }

                if (FeatureFlags.isTestEnabled(1)) {
                    mCrashFiles.clear();
                }

                Logger2.log("[uncaughtException] isLaunchCrash=" + isLaunchCrash);

                if (isLaunchCrash) {
                    ConfigSource.getInstance().recordCrash(CrashType.LAUNCH, time, reportDir,
                            jsonArray);
                } else {
                    ConfigSource.getInstance().recordCrash(CrashType.JAVA, time, reportDir,
                            jsonArray);
                }

                // Accepts by default when no filter is set or the filter throws. A rejected crash
                // gets no disposer.
                boolean accept = applyCrashFilter(thread, throwable);

                if (accept) {
                    CrashDisposer disposer = null;
                    if (isLaunchCrash && mLaunchCrashDisposer != null) {
                        if (mLaunchCrashDisposer.accepts(throwable)) {
                            disposer = mLaunchCrashDisposer;
                        }
                    }

                    if (disposer == null && accept && mJavaCrashDisposer != null) {
                        if (mJavaCrashDisposer.accepts(throwable)) {
                            disposer = mJavaCrashDisposer;
                        }
                    }

                    if (disposer != null) {
                        disposer.dispose(
                                time,
                                thread,
                                throwable,
                                reportDir,
                                stackFile,
                                stackFileRawContent,
                                ignore
                        );
                        Logger2.log("[uncaughtException] mLaunchCrashDisposer " + throwable.toString());
                    }
                }
            }

        } catch (Throwable e) {
            // Errors inside handling are swallowed and logged only when StackFormatter.isJavaCrash
            // is false for them.
            if (!StackFormatter.isJavaCrash(e)) {
                Logger2.logError(e);
            }

        } finally {
            // Ignore path: undoes both counters, clears the global flag if this was the last
            // handler, clears the thread flag and resumes. Returning from finally hands back
            // continueAfterCrash's result, which uncaughtException then handles as a new crash.
            if (ignore) {
                synchronized (this) {
                    --mHandlingCount;
                    --mCrashCount;
                    if (mHandlingCount == 0) {
                        sHandlingCrash = false;
                    }
                }
                sInCrashFlag.remove();

                return continueAfterCrash(throwable, thread);
            }

            // Non-ignored path: waits for crash directories, then for the other handlers, then
            // chains. Any failure in these steps is swallowed.
            try {
                if (isOom && !oomCallbackAllowed) {
                    notifyOomCallbacks(thread, throwable, isLaunchCrash, time);
                }
                waitForCrashDirs();
                waitForPendingHandlers();
                chainIfEnabled(thread, throwable);
            } catch (Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * Not synchronized; the first caller creates and installs the handler.
     */
    public static CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    /**
     * Gives each callback's handleFallback a chance to run, and the first one to throw becomes the
     * next crash. On the main thread it re-enters Looper.loop so message processing continues, and
     * a throw escaping the loop is handled as the next crash. Other threads get null, so the
     * thread ends.
     */
    private static Throwable continueAfterCrash(Throwable t, Thread thread) {
        for (int idx = 0; idx < sCallbacks.size(); ++idx) {
            StorageLoader callback;
            try {
                callback = sCallbacks.get(idx);
            } catch (Throwable loadError) {
                break;
            }
            try {
                callback.handleFallback(t, thread);
            } catch (Throwable callbackError) {
                return callbackError;
            }
        }

        // If main thread, launch Looper.loop again.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                Looper.loop();
            } catch (Throwable fatal) {
                return fatal;
            }
        }
        return null;
    }

    /**
     * Zero and negative values are ignored.
     */
    public static void setMaxCrashCount(int maxCrashCount) {
        if (maxCrashCount > 0) {
            sMaxCrashCount = maxCrashCount;
        }
    }

    /**
     * Failures in one callback are logged and do not stop the remaining callbacks.
     */
    private void notifyOomCallbacks(Thread mainThread, Throwable t, boolean isLaunchCrash, long time) {
        final List<IOOMCallback> list = CrashReporter.getCallbackManager().getOomCallbacks();
        CrashType crashType = isLaunchCrash ? CrashType.LAUNCH : CrashType.JAVA;
        for (IOOMCallback cb : list) {
            try {
                cb.onCrash(crashType, t, mainThread, time);
            } catch (Throwable t2) {
                Logger2.logWarning(t2);
            }
        }
    }

    /**
     * Builds and sends the report on the default queue, tagged userdefine 1. CrashBus returning
     * null drops it. A null throwable is ignored, and failures while posting or processing are
     * swallowed.
     */
    public static void reportUserException(final Throwable t) {
        if (t == null) return;
        try {
            DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context ctx = OooOO0O_2.OooOooo();
                        long time = System.currentTimeMillis();
                        CrashReport report = CrashReport.create(time, ctx, null, t);
                        report.put("userdefine", 1);
                        report = CrashBus.getInstance().process(CrashType.CUSTOM_JAVA, report);
                        if (report != null) {
                            OooO_2.OooO00o().OooO0oO(report.toJson());
                        }
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    public static boolean isCrashing() {
        return sHandlingCrash;
    }

    public static boolean isWithinLaunchWindow(long time) {
        return CrashUploadTask.isWithinLaunchWindow(time);
    }

    /**
     * The filter returning false stops the crash from reaching any disposer.
     */
    private boolean applyCrashFilter(Thread thread, Throwable t) {
        ICrashFilter filter = OooOO0O_2.OooOo00().OooO0oO();
        boolean accept = true;
        if (filter != null) {
            try {
                accept = filter.onJavaCrashFilter(t, thread);
            } catch (Throwable ignored) {

            }
        }
        return accept;
    }

    /**
     * True only on a thread that began handling while another crash was in progress and has not
     * taken the ignore path.
     */
    public static boolean isCurrentThreadCrashing() {
        Boolean flag = sInCrashFlag.get();
        return flag != null && flag;
    }

    /**
     * Same flow as reportUserException, but the report carries only the given data string, and
     * null data is ignored.
     */
    public static void reportCustomData(final String data) {
        if (data == null) return;
        try {
            DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        CrashReport report = new CrashReport();
                        report.put("data", data);
                        report.put("userdefine", 1);
                        report = CrashBus.getInstance().process(CrashType.CUSTOM_JAVA, report);
                        if (report != null) {
                            OooO_2.OooO00o().OooO0oO(report.toJson());
                        }
                    } catch (Throwable e) {
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Not validated; the value is read afresh at the start of each wait.
     */
    public static void setTimeoutMillis(long timeoutMillis) {
        sTimeoutMillis = timeoutMillis;
    }

    /**
     * Test flag 0x200 suppresses chaining, so the process is neither passed on to another handler
     * nor killed.
     */
    private void chainIfEnabled(Thread thread, Throwable throwable) {
        if (FeatureFlags.isTestEnabled(0x200)) {
            return;
        } else {
            chainToDefaultHandler(thread, throwable);
        }
    }

    /**
     * Does nothing if this is already the default. Otherwise a non-null current handler is pushed
     * and remembered before this instance takes over.
     */
    private void installHandler() {
        Thread.UncaughtExceptionHandler curHandler = Thread
                .getDefaultUncaughtExceptionHandler();
        if (curHandler != this) {
            if (curHandler != null) {
                Logger2.log("Put this uncaught exception handler to stack. " + curHandler
                        .getClass().getName());
                mHandlerStack.push(curHandler);
            }
            mDefaultHandler = curHandler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * Pops one stacked handler, if any, and delivers to it. If there is no usable handler, or only
     * this one, or delivery throws, the process is killed instead.
     */
    private void chainToDefaultHandler(Thread thread, Throwable throwable) {
        try {
            if (!mHandlerStack.isEmpty()) {
                Thread.UncaughtExceptionHandler handler = mHandlerStack.pop();
                if (handler != null) {
                    mDefaultHandler = handler;
                }
            }
            if (mDefaultHandler != null && mDefaultHandler != this) {
                Logger2.log("mDefaultHandler != null, call mDefaultHandler.");
                mDefaultHandler.uncaughtException(thread, throwable);
                return;
            }
        } catch (Throwable ignored) {
        }

        Logger2.log("Uncaught exception handler null, kill process.");
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns at once when both directories are empty. Otherwise it polls every 500 ms until
     * OooOo_2.OooO0OO() is true or the timeout passes; with 10 s that is about 20 polls.
     */
    private void waitForCrashDirs() {
        File crashDir = AppPaths.getCrashDir(OooOO0O_2.OooOooo());
        File defaultDir = AppPaths.getDefaultDir();

        if (FileUtils.isEmptyDir(crashDir) && FileUtils.isEmptyDir(defaultDir)) {
            return;
        }

        final long timeout = sTimeoutMillis; // Default 10 seconds.
        final long startTime = SystemClock.uptimeMillis();
        while (!(OooOo_2.OooO0OO())
                && SystemClock.uptimeMillis() - startTime < timeout) {
            try {
                SystemClock.sleep(500);
            } catch (Throwable e) {
                // Ignored.
            }
        }
    }

    /**
     * Removes this crash from the count first, then waits for the others. Example: with two
     * threads crashing the count is 2; the first drops it to 1 and polls every 50 ms until the
     * second finishes or the timeout passes.
     */
    private void waitForPendingHandlers() {
        synchronized (this) {
            --mHandlingCount;
        }
        final long timeout = sTimeoutMillis; // Default 10 seconds.
        final long startTime = SystemClock.uptimeMillis();
        while (mHandlingCount != 0 && SystemClock.uptimeMillis() - startTime < timeout) {
            SystemClock.sleep(50);
        }
    }

    private boolean isOomCallbackEnabled() {
        // Enabled only when the switch value equals exactly 1.
        return SwitchConfig.getInt("exception_modules", "oom_callback") == 1;
    }

    public void putFlag(String key) {
        mRegisteredKeys.put(key, new Object());
    }

    /**
     * The pending run is removed first, so at most one recheck is queued at any time.
     */
    public void scheduleRecheck(long delay) {
        DefaultThreadHolder.getDefaultQueue().removeCallbacks(mRecheckRunnable);
        DefaultThreadHolder.getDefaultQueue().postDelayed(mRecheckRunnable, delay);
    }

    /**
     * Picks the launch or Java callback list and passes each callback a wrapped throwable. It
     * records the elapsed milliseconds per callback class. For example, a 12 ms success is stored
     * as callback_cost_ followed by the class name with value "12"; failures use the callback_err_
     * prefix instead.
     */
    public void notifyCrashCallbacks(final Thread mainThread, final Throwable t, boolean isLaunch,
                                     CrashReport report) {
        CrashType crashType;
        List<ICrashCallback> list;
        if (isLaunch) {
            list = CrashReporter.getCallbackManager()
                    .getLaunchCallbacks();
            crashType = CrashType.LAUNCH;
        } else {
            list = CrashReporter.getCallbackManager()
                    .getJavaCallbacks();
            crashType = CrashType.JAVA;
        }
        long cost;
        for (ICrashCallback cb : list) {
            cost = SystemClock.uptimeMillis();
            try {
                cb.onCrash(crashType, StackFormatter.wrapThrowable(t), mainThread);
                report.putMetric("callback_cost_" + cb.getClass().getName(),
                        String.valueOf(SystemClock.uptimeMillis() - cost));
            } catch (Throwable t2) {
                Logger2.logWarning(t2);
                report.putMetric("callback_err_" + cb.getClass().getName(),
                        String.valueOf(SystemClock.uptimeMillis() - cost));
            }
        }
    }

    public void setLaunchCrashDisposer(CrashDisposer disposer) {
        mLaunchCrashDisposer = disposer;
    }

    public void setJavaCrashDisposer(CrashDisposer disposer) {
        mJavaCrashDisposer = disposer;
    }

    public boolean hasFlag(String key) {
        return mRegisteredKeys.containsKey(key);
    }

    /**
     * Keeps handling until handleCrash has no follow-up throwable, so crashes raised while
     * resuming are processed on the same thread.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        do {
            throwable = handleCrash(thread, throwable);
        } while (throwable != null);
    }

}
