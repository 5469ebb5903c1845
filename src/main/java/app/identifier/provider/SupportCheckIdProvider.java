/*
 * Returns the OAID from OaidSupport only after OaidSupport.isSupported() reports true, logging
 * that result; an unsupported device or a null context gives null.
 */
package app.identifier.provider;

import android.content.Context;

import logging.TraceLog;
import support.OaidSupport;

import app.identifier.IdProvider;

public class SupportCheckIdProvider implements IdProvider {
    @Override
    public String getOaid(Context context) {
        if (context == null) { return null; }

        boolean support = OaidSupport.isSupported();
        TraceLog.log("getOAID", "isSupported", support);
        if (!support) {
            return null;
        }

        return OaidSupport.getOaid(context);
    }
}
