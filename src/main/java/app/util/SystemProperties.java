/*
 * Reads Android system properties, first through reflection on android.os.SystemProperties.get and
 * then, when that fails or gives an empty value, by running getprop and reading the first output
 * line. The reflected Method is cached in a static field after the first successful lookup.
 * checkMiui records in isMiui whether a MIUI build class can be loaded.
 */
package app.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import apm.monitor.filter.ApmUtils;

/**
 * Get System Props using reflection
 */
public class SystemProperties{
    public static boolean isMiui = false;
    public static boolean miuiChecked = false;
    public static String cachedProp;
    public static Method getPropMethod;

    /**
     * 直接反射获取google的getProp，失败再走命令行
     */
    public static String getProperty(final String key){
        String getProp = "";

        // 先直接反射获取
        try {
            // The lookup runs only until it succeeds once; it is unsynchronized, so concurrent
            // first calls may each repeat the same lookup.
            if(getPropMethod == null) {
                Class<?> systemProperties = Class
                        .forName("android.os.SystemProperties");
                getPropMethod = systemProperties.getMethod("get", String.class);
            }

            // get is a static method, so the receiver passed to invoke is null.
            getProp = (String)getPropMethod.invoke(null,key);
        } catch (Exception e) {
            // ignore
            // reflect fail;
            e.printStackTrace();
        }

        // 反射获取如果可以, 直接返回
        if(!TextUtils.isEmpty(getProp)) {
            return getProp;
        }

        // fcuk, reflect 黑了, 走命令行获取
        BufferedReader reader = null;
        // line starts empty, so a command that fails to start returns that value, while readLine
        // gives null when the command prints nothing.
        String line = "";
        try {
            // exec splits a single command string on whitespace, so the key becomes getprop's
            // argument.
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()), 1024);
            line = reader.readLine();
            // The process is destroyed after the first line is read, and any further output is
            // ignored.
            process.destroy();
        } catch (Throwable t) {
            // Returning from the catch block still runs finally, so the reader is closed on this
            // path too.
            return line;
        } finally {
            ApmUtils.closeQuietly(reader);
        }
        return line;
    }

    /**
     * Class.forName throws when the class is absent and the exception is ignored, so isMiui keeps
     * any earlier true value.
     */
    public static boolean checkMiui() {
        try {
            Class<?> miui = Class.forName("miui.os.Build");
            if(null!=miui){
                isMiui = true;
            }
        } catch (Exception e) {
        }

        return isMiui;
    }

}
