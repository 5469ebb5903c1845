package response;

import android.app.slice.Slice;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.CredentialEntry;

/**
 * Factory helper for creating CredentialEntry instances.
 */
public final class CredentialEntryFactory {

    /**
     * Creates a new CredentialEntry instance.
     *
     * @param beginGetCredentialOption The associated BeginGetCredentialOption for this entry
     * @param slice The Slice instance to display for this entry
     */
    public static CredentialEntry create(BeginGetCredentialOption beginGetCredentialOption,
            Slice slice) {
        // Both arguments pass unchanged to the CredentialEntry constructor in the same order; this
        // helper adds no checks and creates a new entry each call.
        return new android.service.credentials.CredentialEntry(beginGetCredentialOption, slice);
    }
}
