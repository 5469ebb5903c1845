/*
 * Creates one AppChannel lazily on the first call and caches whether its init returned 1; later
 * calls reuse both, and an OAID is returned only when that cached flag and the channel's own
 * isSupported() both hold.
 */
package app.identifier.provider;

import android.content.Context;

import channel.AppChannel;
import logging.TraceLog;

import app.identifier.IdProvider;

public class DelegatingIdProvider implements IdProvider {

    /** 是否初始化 */
    public boolean initialized = false;
    /** 是否支持 */
    public boolean supported = false;

    /** 标识符接口 */
    public AppChannel delegate;

    @Override
    public String getOaid(Context context) {
        if (context == null) { return null; }

        if (!initialized) {
            delegate = new AppChannel();
            // Any init result other than 1 marks this instance unsupported for good.
            supported = delegate.init(context, null) == 1;
            initialized = true;
        }


        TraceLog.log("getOAID", "isSupported", supported);
        if (supported && delegate.isSupported()) {
            return delegate.getOaid();
        }

        return null;
    }
}
