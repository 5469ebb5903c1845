/*
 * Reports one flag: isEnabled keeps no state and always returns true.
 */
package app.listener;

public final class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
