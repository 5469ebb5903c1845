/*
 * Provides a static method that takes no arguments and does nothing.
 */
package response;

public final class NoopHelperG {

    public static void noop() {}
}
