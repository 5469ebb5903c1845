package response;

import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;

/**
 * Factory helper for creating BeginGetCredentialOption instances.
 */
public final class BeginGetCredentialOptionFactory {

    /**
     * Creates a new BeginGetCredentialOption instance.
     *
     * @param id A unique identifier for this option
     * @param type The type of credentials for this option
     * @param candidateQueryData Any Metadata from the Android framework for this option
     */
    public static BeginGetCredentialOption create(String id, String type,
            Bundle candidateQueryData) {
        // Argument order id, type, candidateQueryData must match the constructor; swapping id and
        // type would still compile, since both are Strings.
        return new android.service.credentials.BeginGetCredentialOption(id,type,candidateQueryData);
    }
}
