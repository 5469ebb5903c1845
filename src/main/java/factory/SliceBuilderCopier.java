package factory;

import android.app.slice.Slice;

/**
 * Factory helper for copying Slice Builder instances.
 */
public final class SliceBuilderCopier {

    /**
     * Creates a copy of the specified Slice Builder instance.
     *
     * @param other The Slice Builder instance to be copied
     */
    public static Slice.Builder create(Slice.Builder other) {
        // Always returns a newly constructed Builder, never the passed-in other itself.
        return new android.app.slice.Slice.Builder(other);
    }
}
