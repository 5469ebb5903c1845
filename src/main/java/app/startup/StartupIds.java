/*
 * Holds the int id androidx_startup as a mutable static field.
 */
package app.startup;

public final class StartupIds {
    public static int androidx_startup = 2131886169;

    public StartupIds() {
    }
}
