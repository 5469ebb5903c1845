/*
 * Builds the AuthHeaderInterceptor from the given TokenStore through NetworkModule.INSTANCE;
 * checkNotNullFromProvides turns a null result from the module into a NullPointerException.
 */
package app.network.di;

import com.braberio.watermelon.core.network.interceptor.AuthHeaderInterceptor;

import app.settings.TokenStore;

import dagger.internal.Preconditions;

public final class InterceptorProvider {
    public static AuthHeaderInterceptor provideInterceptor(TokenStore tokenStore) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHeaderInterceptor(tokenStore));
    }
}
