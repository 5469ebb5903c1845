/*
 * Base for device-ID providers that bind to a vendor service and read an ID string from it.
 * Subclasses supply the service intent and a converter that turns the bound binder into a service
 * and fetches the string. queryIdResult hands both to a ServiceQuery and wraps a non-empty result
 * in an IdResult. isTrackLimited reports the PlayServicesUtil check for the subclass's
 * serviceName.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.json.measure.CachedCall;
import app.json.measure.PlayServicesUtil;
import app.json.measure.ServiceQuery;

import app.oaid2.IdProvider;

public abstract class BaseIdProvider<SERVICE> implements IdProvider {

    public final String serviceName;

    /**
     * The call reads the context from args[0] and pairs it with this provider's serviceName.
     */
    public final CachedCall<Boolean> playServicesAvailable = new CachedCall() {
        @Override
        public Object call(Object[] args) {
            return PlayServicesUtil.isAvailable(((Context) args[0]), serviceName);
        }
    };

    public BaseIdProvider(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public IdResult queryIdResult(Context context) {
        Intent intent = createServiceIntent(context);
        ServiceQuery.ServiceConverter<SERVICE, String> converter = createCallbackAdapter();

        ServiceQuery<SERVICE, String> query = new ServiceQuery<>(context, intent, converter);

        final String oaid = (String) query.execute();

        // A null or empty ID yields null rather than an IdResult, so callers must check for null.
        if (TextUtils.isEmpty(oaid)) return null;

        IdResult result = new IdResult();
        result.oaid = oaid;
        return result;
    }

    @Override
    public boolean isTrackLimited(Context context) {
        // With a null context the availability check is skipped and false is returned.
        if (context == null) return false;
        return playServicesAvailable.invoke(context);
    }

    public abstract Intent createServiceIntent(Context context);
    public abstract ServiceQuery.ServiceConverter<SERVICE, String> createCallbackAdapter();
}
