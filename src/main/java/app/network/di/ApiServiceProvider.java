/*
 * Static factory that builds a GameCloudApi from a Retrofit through NetworkModule.INSTANCE, and
 * throws NullPointerException if that returns null.
 */
package app.network.di;

import app.api.remote.GameCloudApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiServiceProvider {
    public static GameCloudApi provideApiService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(retrofit));
    }
}
