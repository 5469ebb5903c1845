package factory;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.net.Uri;

/**
 * Factory helper for creating Slice Builder instances.
 */
public final class SliceBuilderFactory {

    /**
     * Creates a new Slice Builder instance.
     *
     * @param uri A Uri representing the slice data
     * @param spec The spec of the slice being built
     */
    public static Slice.Builder create(Uri uri, SliceSpec spec) {
        // Returns a fresh builder on every call; no instance is cached or shared between callers.
        return new android.app.slice.Slice.Builder(uri, spec);
    }
}
