package factory;

import android.app.slice.SliceSpec;

/**
 * Factory helper for creating SliceSpec instances.
 */
public final class SliceSpecFactory {

    /**
     * Creates a new SliceSpec instance with a given type and corresponding
     * revision.
     *
     * @param type A unique type identifier for this slice
     * @param revision A numeric revision identifier for this slice
     */
    public static SliceSpec create(String type, int revision) {
        // Type and revision go unchanged to the constructor; this helper validates neither value.
        return new android.app.slice.SliceSpec(type, revision);
    }
}
