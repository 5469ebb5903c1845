/*
 * Declares an empty final class that has no members or behavior.
 */
package response;

public final class ReservedMarkerH {
}
