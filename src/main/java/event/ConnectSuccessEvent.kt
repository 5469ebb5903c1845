/*
 * Immutable data event holding one PlatformType, with value-based equality and copy.
 */
package event

import platform.PlatformType

data class ConnectSuccessEvent(
    val platformType: PlatformType
)
