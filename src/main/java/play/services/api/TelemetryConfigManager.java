/*
 * Process-wide holder for the root telemetry configuration, with a lazily created singleton.
 */
package play.services.api;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class TelemetryConfigManager {

    private static final RootTelemetryConfiguration defaultConfiguration = new RootTelemetryConfiguration(0, false, false, 0, 0);
    private static TelemetryConfigManager instance;
    private RootTelemetryConfiguration configuration;

    private TelemetryConfigManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create one instance.
     */
    public static synchronized TelemetryConfigManager getInstance() {
        if (instance == null)
            instance = new TelemetryConfigManager();
        return instance;
    }

    /**
     * Not synchronized, and it returns null until setConfiguration has been called.
     */
    public RootTelemetryConfiguration getConfiguration() {
        return configuration;
    }

    public final synchronized void setConfiguration(RootTelemetryConfiguration config) {
        if (config == null) {
            // Passing null resets to the shared default, whatever was stored before.
            this.configuration = defaultConfiguration;
            return;
        }
        // A config replaces the stored one only if its OoooOO0() is strictly greater, so a stored
        // 3 stays when a new 3 arrives.
        if (this.configuration == null || this.configuration.OoooOO0() < config.OoooOO0()) {
            this.configuration = config;
        }
    }
}
