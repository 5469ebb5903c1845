/*
 * Declares an empty interface; implementors gain no methods or obligations.
 */
package app.marker;

public interface Marker {
}
