package app.switches;

/**
 * Global holder of the feature switches. Defaults to {@link NoOpSwitches}.
 */
public class SwitchRegistry {
    /**
     * Replace with a real provider to turn switches on. Until then every switch reads false.
     */
    public static FeatureSwitches provider = new NoOpSwitches();
}
