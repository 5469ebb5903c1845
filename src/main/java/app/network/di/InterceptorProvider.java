package app.network.di;

import com.braberio.watermelon.core.network.interceptor.AuthHeaderInterceptor;

import app.settings.TokenStore;

import inject.ProviderUtils;
import inject.Module;

public final class InterceptorProvider implements Module {
    /**
     * The header interceptor is built from the caller's TokenStore. This provider keeps no state
     * of its own.
     */
    public static AuthHeaderInterceptor provideInterceptor(TokenStore tokenStore) {
        return ProviderUtils.checkNotNull(NetworkModule.INSTANCE.provideHeaderInterceptor(tokenStore));
    }
}
