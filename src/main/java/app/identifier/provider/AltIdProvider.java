/*
 * Returns the OAID from AltOaid only after AltOaid.isSupported() reports true, logging that check;
 * an unsupported device or a null context yields null.
 */
package app.identifier.provider;

import android.content.Context;

import alt.AltOaid;
import logging.TraceLog;

import app.identifier.IdProvider;

public class AltIdProvider implements IdProvider {

    @Override
    public String getOaid(Context context) {
        if (context == null) { return null; }

        boolean support = AltOaid.isSupported();
        TraceLog.log("getOAID", "isSupported", support);
        if (!support) {
            return null;
        }

        return AltOaid.getOaid(context);
    }
}
