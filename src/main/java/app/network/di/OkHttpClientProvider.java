/*
 * Assembles the OkHttpClient by passing four interceptors straight to
 * NetworkModule.INSTANCE.provideOkHttpClient, and rejects a null result with NullPointerException.
 * The client's type is the input of RetrofitProvider.provideRetrofit.
 */
package app.network.di;

import com.braberio.watermelon.core.network.interceptor.NoOpInterceptor;
import com.braberio.watermelon.core.network.interceptor.AuthHeaderInterceptor;
import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;
import com.braberio.watermelon.core.network.interceptor.TokenRefreshInterceptor;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {

    /**
     * The arguments go to the module in the order they are declared, and NetworkModule decides how
     * the client uses them.
     */
    public static OkHttpClient provideOkHttpClient(RequestIdInterceptor commonInterceptor, AuthHeaderInterceptor interceptor, TokenRefreshInterceptor tokenRefreshInterceptor, NoOpInterceptor logInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(commonInterceptor, interceptor, tokenRefreshInterceptor, logInterceptor));
    }
}
