/*
 * Supplies the RequestIdInterceptor that NetworkModule.INSTANCE builds with no inputs; Dagger's
 * checkNotNullFromProvides throws if the module returns null.
 */
package app.network.di;

import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;

import dagger.internal.Preconditions;

public final class CommonInterceptorProvider {
    public static RequestIdInterceptor provideCommonInterceptor() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRequestIdInterceptor());
    }
}
