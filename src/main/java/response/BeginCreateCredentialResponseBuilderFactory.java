package response;

import android.service.credentials.BeginCreateCredentialResponse;

/**
 * Factory helper for creating BeginCreateCredentialResponse Builder instances.
 */
public final class BeginCreateCredentialResponseBuilderFactory {

    /**
     * Creates a new BeginCreateCredentialResponse Builder instance.
     */
    public static BeginCreateCredentialResponse.Builder create() {
        // Each call yields a new, independent builder; callers must not assume a shared instance.
        return new android.service.credentials.BeginCreateCredentialResponse.Builder();
    }
}
