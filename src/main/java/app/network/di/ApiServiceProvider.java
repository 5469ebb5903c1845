package app.network.di;

import app.api.remote.GameCloudApi;

import inject.ProviderUtils;
import inject.Module;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements Module {
    /**
     * The API is created from the Retrofit passed in, not from one made here.
     */
    public static GameCloudApi provideApiService(Retrofit retrofit) {
        return ProviderUtils.checkNotNull(NetworkModule.INSTANCE.provideApiService(retrofit));
    }
}
