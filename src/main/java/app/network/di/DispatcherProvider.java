package app.network.di;

import kotlinx.coroutines.o0000Ooo_2;

import inject.ProviderUtils;
import inject.Module;

public final class DispatcherProvider implements Module {
    /**
     * Every call reads the one scope in CoroutineScopeHolder.INSTANCE, through checkNotNull.
     */
    public static o0000Ooo_2 provideDispatcher() {
        return ProviderUtils.checkNotNull(CoroutineScopeHolder.INSTANCE.getScope());
    }
}
