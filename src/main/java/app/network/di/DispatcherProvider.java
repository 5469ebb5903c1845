/*
 * Returns CoroutineScopeHolder.INSTANCE.getScope() as the CoroutineDispatcher, failing with
 * NullPointerException on a null result.
 */
package app.network.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class DispatcherProvider {
    public static CoroutineDispatcher provideDispatcher() {
        return Preconditions.checkNotNullFromProvides(CoroutineScopeHolder.INSTANCE.getScope());
    }
}
