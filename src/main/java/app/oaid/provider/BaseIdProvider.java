/*
 * Base for providers that read an id from a service reached by an intent. A subclass supplies the
 * intent and a converter, and getOaid runs a TrackerTask with them. A non-empty result is wrapped
 * in an IdResult. Support is computed once per provider instance from mServiceName and then
 * cached.
 */
package app.oaid.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class BaseIdProvider<SERVICE> implements IdProvider {
    /**
     * Computed on the first non-null context, and that answer holds for every later call, whatever
     * context is passed.
     */
    public LazyValue<Boolean> supportedCache = new LazyValue<Boolean>() {
        @Override
        public Boolean compute(Object... param) {
            Context context = (Context) param[0];
            return com.bytedance.apm.common.utility.OooO_2.OooO00o(context, mServiceName);
        }
    };

    public final String mServiceName;

    public BaseIdProvider(String serviceName) {
        mServiceName = serviceName;
    }

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        } else {
            return supportedCache.get(context);
        }
    }

    @Override
    public IdResult getOaid(Context context) {
        Intent intent = createIntent(context);
        String id = new TrackerTask<>(context, intent, getConverter()).execute();
        // A null or empty id gives null, never an IdResult with an empty oaid.
        if (TextUtils.isEmpty(id)) return null;
        var ret = new IdResult();
        ret.oaid = id;
        return ret;
    }

    public abstract Intent createIntent(Context context);

    public abstract TrackerTask.ResultConverter<SERVICE, String> getConverter();
}
