/*
 * Declares the contract for identifier sources: each names itself, reports whether tracking is
 * limited, and returns the identifier together with that flag in an IdResult.
 */
package app.oaid2;

import android.content.Context;

import app.json.measure.StringBuilders;

public interface IdProvider {

    String getName();

    boolean isTrackLimited(Context context);

    IdResult queryIdResult(Context context);

    class IdResult {

        public String oaid;

        public boolean trackLimited;

        @Override
        public String toString() {
            // Example: oaid "abc" with trackLimited false prints Result{oaid='abc',
            // isTrackLimit=false}.
            return StringBuilders.of("Result{oaid='").append(oaid).append('\'')
                    .append(", isTrackLimit=").append(trackLimited)
                    .append('}').toString();
        }
    }
}
