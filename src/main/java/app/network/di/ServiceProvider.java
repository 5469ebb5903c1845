package app.network.di;

import app.api.remote.ApiRepository;
import app.api.remote.GameCloudApi;

import inject.ProviderUtils;
import inject.Module;

public final class ServiceProvider implements Module {
    /**
     * Wraps the GameCloudApi in an ApiRepository, so the API must be built first.
     */
    public static ApiRepository provideService(GameCloudApi service) {
        return ProviderUtils.checkNotNull(NetworkModule.INSTANCE.provideRepository(service));
    }
}
