/*
 * Static logging facade that forwards each call to a swappable printer and does nothing while the
 * printer is null. Error calls go through the LogPrinter interface. debug, info and warn cast the
 * printer to DefaultPrinter, so those calls require printer to be a DefaultPrinter. DefaultPrinter
 * writes to android.util.Log only while AppContext reports logging as enabled.
 */
package app.log2;

import android.util.Log;

import app.util.AppContext;

public class Logger2 {
    /**
     * Setting this to null silences every method below; any replacement must be a DefaultPrinter
     * if debug, info or warn are called.
     */
    public static LogPrinter printer = new DefaultPrinter();
    public static void warn(String tag, String msg) {
        if (printer != null) {
            ((DefaultPrinter) printer).warn(tag, msg);
        }
    }
    public static void debug(String tag, String msg) {
        if (printer != null) {
            ((DefaultPrinter) printer).debug(tag, msg);
        }
    }

    public static void errorWithThrowable2(String tag, String s, Throwable th) {
        if (printer != null) {
            printer.errorWithThrowable(tag, s, th);
        }
    }

    public static void error2(String tag, String s) {
        if (printer != null) {
            printer.error(tag, s);
        }
    }
    public static void warnWithThrowable(String tag, String s, Throwable th) {
        if (printer != null) {
            ((DefaultPrinter) printer).warnWithThrowable(tag, s, th);
        }
    }

    public static void info(String tag, String msg) {
        if (printer != null) {
            ((DefaultPrinter) printer).info(tag, msg);
        }
    }
    /**
     * Each method writes to android.util.Log at the matching level, but only while
     * AppContext.isEnabled() returns true; otherwise the call is a no-op.
     */
    public static class DefaultPrinter implements LogPrinter {

        public void debug(String tag, String msg) {
            if (AppContext.isEnabled()) {
                Log.d(tag, msg);
            }
        }

        @Override
        public void errorWithThrowable(String tag, String s, Throwable th) {
            if (AppContext.isEnabled()) {
                Log.e(tag, s, th);
            }
        }

        @Override
        public void error(String tag, String s) {
            if (AppContext.isEnabled()) {
                Log.e(tag, s);
            }
        }

        public void warnWithThrowable(String tag, String s, Throwable th) {
            if (AppContext.isEnabled()) {
                Log.w(tag, s, th);
            }
        }

        public void warn(String tag, String msg) {
            if (AppContext.isEnabled()) {
                Log.w(tag, msg);
            }
        }

        public void info(String tag, String msg) {
            if (AppContext.isEnabled()) {
                Log.i(tag, msg);
            }
        }
    }
}
