/*
 * Empty final class with no fields or methods, so its instances carry no state.
 */
package api.manager;

public final class Marker {
}
