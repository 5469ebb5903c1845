/*
 * Returns Dispatchers.IO through a getter each time it is read.
 */
package app.network.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineScopeHolder {

    val scope: CoroutineDispatcher
        get() = Dispatchers.IO

}
