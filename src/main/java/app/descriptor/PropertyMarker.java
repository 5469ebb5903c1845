/*
 * Marker interface adding no members to OooO_2.
 */
package app.descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.OooO_2;

public interface PropertyMarker extends OooO_2 {
}
