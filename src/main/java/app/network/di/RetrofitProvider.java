/*
 * Wraps NetworkModule.INSTANCE.provideRetrofit, turning the given OkHttpClient into a Retrofit and
 * rejecting null results.
 */
package app.network.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider {
    public static Retrofit provideRetrofit(OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(client));
    }
}
