package response;

import android.service.credentials.BeginGetCredentialResponse;

/**
 * Factory helper for creating BeginGetCredentialResponse Builder instances.
 */
public final class BeginGetCredentialResponseBuilderFactory {

    /**
     * Creates a new BeginGetCredentialResponse Builder instance.
     */
    public static BeginGetCredentialResponse.Builder create() {
        // Each call yields a new, independent builder; callers must not assume a shared instance.
        return new android.service.credentials.BeginGetCredentialResponse.Builder();
    }
}
