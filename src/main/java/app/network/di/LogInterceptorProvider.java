package app.network.di;

import com.braberio.watermelon.core.network.interceptor.NoOpInterceptor;

import inject.ProviderUtils;
import inject.Module;

public final class LogInterceptorProvider implements Module {
    /**
     * Despite the method name, this returns NetworkModule's correlated summary interceptor.
     */
    public static NoOpInterceptor provideLogInterceptor() {
        return ProviderUtils.checkNotNull(NetworkModule.INSTANCE.provideCorrelatedSummaryInterceptor());
    }
}
