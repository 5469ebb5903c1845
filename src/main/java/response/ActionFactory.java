package response;

import android.app.slice.Slice;
import android.service.credentials.Action;

/**
 * Factory helper for creating Action instances.
 */
public final class ActionFactory {

    /**
     * Creates a new Action instance.
     *
     * @param slice The Slice instance to display for this action
     */
    public static Action create(Slice slice) {
        // Returns a new Action per call; the slice passes through without checks.
        return new android.service.credentials.Action(slice);
    }
}
