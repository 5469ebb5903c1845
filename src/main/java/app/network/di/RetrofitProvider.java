package app.network.di;

import inject.ProviderUtils;
import inject.Module;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Module {
    /**
     * The Retrofit is built around the client passed in, not one made here.
     */
    public static Retrofit provideRetrofit(OkHttpClient client) {
        return ProviderUtils.checkNotNull(NetworkModule.INSTANCE.provideRetrofit(client));
    }
}
