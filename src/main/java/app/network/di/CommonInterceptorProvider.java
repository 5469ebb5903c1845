package app.network.di;

import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;

import inject.ProviderUtils;
import inject.Module;

public final class CommonInterceptorProvider implements Module {
    /**
     * Named "common", but it returns NetworkModule's request-id interceptor. It needs no inputs.
     */
    public static RequestIdInterceptor provideCommonInterceptor() {
        return ProviderUtils.checkNotNull(NetworkModule.INSTANCE.provideRequestIdInterceptor());
    }
}
