/*
 * Empty marker interface declaring no methods or constants.
 */
package app.marker2;

public interface Marker {
}
