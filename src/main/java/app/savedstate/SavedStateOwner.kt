/*
 * LifecycleOwner that also exposes a SavedStateRegistry.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner

interface SavedStateOwner : LifecycleOwner {
    val savedStateRegistry: androidx.savedstate.SavedStateRegistry
}
