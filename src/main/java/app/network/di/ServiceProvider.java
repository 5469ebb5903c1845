/*
 * Produces the ApiRepository for a GameCloudApi through NetworkModule.INSTANCE.provideRepository;
 * a null return throws instead of reaching callers.
 */
package app.network.di;

import app.api.remote.ApiRepository;
import app.api.remote.GameCloudApi;

import dagger.internal.Preconditions;

public final class ServiceProvider {
    public static ApiRepository provideService(GameCloudApi service) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRepository(service));
    }
}
