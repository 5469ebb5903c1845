/*
 * Asks VendorOaid whether the device is supported for this context, logs the answer, and only then
 * fetches the OAID. Otherwise, or for a null context, returns null.
 */
package app.identifier.provider;

import android.content.Context;

import logging.TraceLog;
import vendor.VendorOaid;

import app.identifier.IdProvider;

public class VendorIdProvider implements IdProvider {
    @Override
    public String getOaid(Context context) {
        if (context == null) { return null; }

        boolean support = VendorOaid.isSupported(context);
        TraceLog.log("getOAID", "isSupported", support);
        if (!support) {
            return null;
        }

        return VendorOaid.getOaid(context);
    }
}
