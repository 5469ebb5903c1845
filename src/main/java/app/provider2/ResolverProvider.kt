/*
 * Exposes a DispatchCenterManager through a single read-only resolver property.
 */
package app.provider2

import app.dispatch.DispatchCenterManager

interface ResolverProvider {
    val resolver: DispatchCenterManager
}
