/*
 * Initializes SdkHelper once per instance on the first call, then returns SdkHelper.getOuid only
 * while SdkHelper.isReady() is true, logging that readiness. Otherwise, or with a null context,
 * returns null.
 */
package app.identifier.provider;

import android.content.Context;

import logging.TraceLog;
import sdk.SdkHelper;

import app.identifier.IdProvider;

public class StaticIdProvider implements IdProvider {
    /**
     * 是否初始化
     */
    public boolean initialized = false;


    @Override
    public String getOaid(Context context) {
        if (context == null) { return null; }

        if (!initialized) {
            SdkHelper.init(context);
            initialized = true;
        }


        boolean ready = SdkHelper.isReady();
        TraceLog.log("getOAID", "isSupported", ready);
        if (!ready) {
            return null;
        }

        return SdkHelper.getOuid(context);
    }
}
