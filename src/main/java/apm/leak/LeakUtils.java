/*
 * Declares an empty final utility class with no members.
 */
package apm.leak;

public final class LeakUtils {

}
