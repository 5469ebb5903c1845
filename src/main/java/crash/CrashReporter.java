/*
 * Queues non-crash exception and raw stack reports onto a shared background queue, so the public
 * entry points return at once. On that queue, each report becomes an ExecutionContext built from a
 * first stack frame plus a formatted stack or exception message. Optional key-value data is
 * attached as a JSON "custom" field. The context then goes to CrashBus as an ENSURE type, then to
 * the upload helper, and its JSON is finally sent through ConfigSource. A failure to post is
 * dropped silently, and failures inside the queued work are logged, so none of it throws back to
 * the caller.
 */
package crash;

import android.text.TextUtils;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.upload.OooOOO_2;
import com.ralnevan.insight.upload.o00O0O_2;

import java.util.Map;
import java.util.Set;

import report.ConfigSource;

import util.StackFormatter;
import util.Logger2;

import app.device.DefaultThreadHolder;

import app.crash.collect.CrashBus;

import model.ExecutionContext;
import model.StackLines;

import org.json.JSONObject;

/**
 * 非崩溃异常上报
 */

public final class CrashReporter {

    /**
     * 上报异常堆栈
     * @param stackStrings 堆栈
     * @param stackIndex 起始的堆栈下标
     * @param type 上报类型
     * @param msg 上报异常的自定义信息
     */
    public static void reportStackTrace(final StackTraceElement[] stackStrings, final int stackIndex, final String type, final String msg, final Map<String, String> customData) {
        // Posting moves stack formatting and sending off the caller's thread; the tag passed on is
        // always the fixed "core_exception_monitor".
        try {
            DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
                @Override
                public void run() {
                    reportStackEnsure(stackStrings, stackIndex, type, msg, "core_exception_monitor", customData);
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Appends frames from stackIndex to the end; returns null for a null or empty array, and the
     * caller treats null or empty as nothing to report.
     */
    private static String buildStackString(StackTraceElement[] stackStrings, int stackIndex) {
        if (stackStrings != null && stackStrings.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = stackIndex; i < stackStrings.length; i++) {
                StackFormatter.appendElement(stackStrings[i], sb);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Keeps the instance, so the limit check and the exception line lookup in doReportException
     * both use it; endMsg lands in the tag slot.
     */
    public static void reportExceptionAsync(final Object instance, final Throwable throwable, final String type, final boolean reportOnce, final Map<String, String> customData, String firstLineMsg, String endMsg) {
        try {
            DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
                @Override
                public void run() {
                    doReportException(instance, throwable, type, reportOnce, customData, firstLineMsg, endMsg);
                }
            });
        }catch (Throwable ignored){}
    }

    /**
     * Also goes through the queue, via reportExceptionWithTag and reportThrowable, with the
     * default tag.
     */
    public static void reportException(Throwable throwable, String type, boolean reportOnce) {
        reportExceptionWithTag(throwable, type, reportOnce, "core_exception_monitor");
    }

    /**
     * Passes a null instance, so the limit check receives null and the exception line field is
     * never added.
     */
    public static void reportThrowable(final Throwable throwable, final String type, final boolean reportOnce, final Map<String, String> customData, final String firstLineMsg) {
        try {
            DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
                @Override
                public void run() {
                    reportEnsure(null, throwable, type, reportOnce, customData, firstLineMsg);
                }
            });
        }catch (Throwable ignored){

        }
    }

    /**
     * The tag goes into the firstLineMsg position of reportThrowable, which reportEnsure then
     * places in doReportException's tag slot.
     */
    public static void reportExceptionWithTag(Throwable throwable, String type, boolean reportOnce, String tag) {
        reportThrowable(throwable,type,reportOnce,null,tag);
    }


    /**
     * A null map returns before any field is added, while an empty map still adds an empty
     * "custom" object; errors are swallowed so the report goes on without custom data.
     */
    private static void attachCustomData(Map<String, String> customData, ExecutionContext context) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (customData == null) {
                return;
            }
            Set<String> keySet = customData.keySet();
            for (String key : keySet) {
                jsonObject.put(key, customData.get(key));
            }
            context.addField("custom", jsonObject);

        } catch (Throwable ignored) {

        }
    }

    /**
     * Fixes the first-line message to "EnsureNotReachHere" and moves the caller's message into the
     * tag position.
     */
    private static void reportEnsure(Object instance, final Throwable throwable, final String type, final boolean reportOnce, final Map<String, String> customData, final String firstLineMsg) {
        doReportException(instance, throwable, type, reportOnce, customData,  "EnsureNotReachHere", firstLineMsg);
    }

    private static void reportStackEnsure(StackTraceElement[] stackElements, int stackIndex, String type, String msg, String tag, Map<String, String> customData) {
        try {
            // Needs at least two frames from stackIndex on: with 5 elements, stackIndex 3 passes
            // because 5 > 4, but stackIndex 4 returns because 5 <= 5.
            if (stackElements == null || stackElements.length <= stackIndex + 1) {
                return;
            }
            StackTraceElement firstStackLine = stackElements[stackIndex];
            if (firstStackLine == null) {
                return;
            }

            String stack = buildStackString(stackElements, stackIndex);
            if (TextUtils.isEmpty(stack)) {
                return;
            }
            // reportOnce is always true here, and the thread name is the queue's thread, because
            // this runs inside the posted Runnable.
            ExecutionContext context = ExecutionContext.create(firstStackLine, stack, type, Thread.currentThread().getName(), true, msg, tag);
            // 添加自定义数据
            attachCustomData(customData, context);
            // The context goes to the bus first, then to the upload helper, and only then is its
            // JSON sent through ConfigSource.
            CrashBus.getInstance().process(CrashType.ENSURE, context);
            OooOOO_2.OooO0Oo(context);
            Logger2.log("[report] " + type);
            ConfigSource.getInstance().report(context.toJson());
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    private static void doReportException(Object instance, Throwable throwable, String type, boolean reportOnce, Map<String, String> customData, String firstLineMsg, String tag) {
        try {
            // When the helper's check on instance returns true, the report stops before any stack
            // work, with a log line.
            if (o00O0O_2.OooO00o(instance)) {
                Logger2.log("[reportException]upload limit all.");
                return;
            }
            if (throwable == null) {
                return;
            }
            StackTraceElement[] stackElements = throwable.getStackTrace();
            // The top frame becomes the report's location; an empty trace throws here, and the
            // catch below logs it.
            StackTraceElement firstStackLine = stackElements[0];
            if (firstStackLine == null) {
                return;
            }
            // The extracted message takes the stack's place in the context; if it is empty,
            // nothing is reported.
            String msg = StackFormatter.extractMessage(throwable);
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            ExecutionContext context = ExecutionContext.create(firstStackLine, msg, type, Thread.currentThread().getName(), reportOnce, firstLineMsg, tag);

            if (instance != null) {
                // This field needs the instance, so it only appears for calls that supply one,
                // such as reportExceptionAsync.
                context.addField("exception_line_num", StackLines.exceptionLine(instance, throwable, stackElements));
            }
            // 添加自定义数据
            attachCustomData(customData, context);

            CrashBus.getInstance().process(CrashType.ENSURE, context);
            // Unlike the raw stack path, this call gives the helper the instance along with the
            // context.
            OooOOO_2.OooO0OO(instance, context);
            Logger2.log("[reportException] " + type);
            ConfigSource.getInstance().report(context.toJson());
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }
}
