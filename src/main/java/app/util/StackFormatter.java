package app.util;

import com.ralnevan.insight.nativecrash.NativeImpl;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class StackFormatter {

    public static String format(StackTraceElement[] stack) {
        StringBuilder text = new StringBuilder();
        for (StackTraceElement element : stack) {
            text.append("\tat ").append(element).append('\n');
        }
        return text.toString();
    }

    /** The throwable's full stack with its causes. */
    public static String format(Throwable t) {
        StringWriter text = new StringWriter();
        t.printStackTrace(new PrintWriter(text));
        return text.toString();
    }

    /** The stack text handed to crash callbacks. */
    public static String wrapThrowable(Throwable t) {
        return format(t);
    }

    /**
     * Writes the throwable's stack line by line to out, keeping the lines filter accepts, and
     * returns the lines written.
     */
    public static String formatStack(Throwable t, Thread thread, PrintStream out, StackFilters.StackFilter filter) {
        StringBuilder written = new StringBuilder();
        for (String line : format(t).split("\n")) {
            if (filter.accept(line)) {
                out.println(line);
                written.append(line).append('\n');
            }
        }
        out.flush();
        return written.toString();
    }

    /** True when the throwable, or one of its causes, is an OutOfMemoryError. */
    public static boolean isJavaCrash(Throwable t) {
        for (Throwable cause = t; cause != null; cause = cause.getCause()) {
            if (cause instanceof OutOfMemoryError) {
                return true;
            }
            if (cause.getCause() == cause) {
                break;
            }
        }
        return false;
    }

    /** True for an out-of-memory error raised while creating a thread (no memory for its stack). */
    public static boolean isLaunchCrash(Throwable t) {
        for (Throwable cause = t; cause != null && cause.getCause() != cause; cause = cause.getCause()) {
            String message = cause.getMessage();
            if (cause instanceof OutOfMemoryError && message != null && message.contains("pthread_create")) {
                return true;
            }
        }
        return false;
    }

    /** Writes the stack through a native file descriptor (see NativeImpl). */
    public static void writeNativeStack(Throwable t, int fd) {
        NativeImpl.OooO0OO(fd, format(t));
    }
}
