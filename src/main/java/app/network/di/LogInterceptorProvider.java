/*
 * Returns the NoOpInterceptor made by NetworkModule.INSTANCE.provideCorrelatedSummaryInterceptor,
 * and throws at once if that call yields null.
 */
package app.network.di;

import com.braberio.watermelon.core.network.interceptor.NoOpInterceptor;

import dagger.internal.Preconditions;

public final class LogInterceptorProvider {
    public static NoOpInterceptor provideLogInterceptor() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCorrelatedSummaryInterceptor());
    }
}
