/*
 * Provides a static method that takes no arguments and does nothing.
 */
package factory;

public final class NoopHelperD {

    public static void noop() {}
}
