package response;

import android.app.slice.Slice;
import android.service.credentials.CreateEntry;

/**
 * Factory helper for creating CreateEntry instances.
 */
public final class CreateEntryFactory {

    /**
     * Creates a new CreateEntry instance.
     *
     * @param slice The Slice instance to display for this CreateEntry
     */
    public static CreateEntry create(Slice slice) {
        // Returns a new CreateEntry per call wrapping the given slice, with no checks.
        return new android.service.credentials.CreateEntry(slice);
    }
}
