/*
 * Creates ClientLogger telemetry loggers, using the default options when none are passed.
 */
package play.services.api;

import android.content.Context;

import app.telemetry.ClientLogger;

public class ClientFactory {

    public static TelemetryLogger create(Context context) {
        return create(context, ApiOptions.DEFAULT_OPTIONS);
    }

    public static TelemetryLogger create(Context context, ApiOptions options) {
        return new ClientLogger(context, options);
    }
}
