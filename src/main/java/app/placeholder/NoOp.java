/*
 * Offers one static method with an empty body; calling it has no effect.
 */
package app.placeholder;

public final class NoOp {
    public static void doNothing() {
    }
}
