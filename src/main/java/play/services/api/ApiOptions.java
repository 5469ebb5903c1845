/*
 * Holds an optional API name that can be written to a Bundle under the "api" key. Equality and
 * hash use that name alone, and instances come from a builder.
 */
package play.services.api;

import android.os.Bundle;

public class ApiOptions implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2 {

    /**
     * The default builder leaves apiName null, so these options produce an empty Bundle.
     */
    public static final ApiOptions DEFAULT_OPTIONS = builder().build();
    private final String apiName;

    ApiOptions(String apiName) {
        this.apiName = apiName;
    }

    public static ApiOptionsBuilder builder() {
        return new ApiOptionsBuilder();
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // With a null name the key is left out instead of being stored as null.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiOptions)) {
            return false;
        }
        ApiOptions options = (ApiOptions) obj;
        // A null-safe comparison, so two option sets with null names are equal.
        return ObjectHelper.objectsEqual(apiName, options.apiName);
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hashCodeOf(apiName);
    }

    /**
     * build() passes the builder's apiName, null unless set, to the package-private constructor.
     */
    public static class ApiOptionsBuilder {
        private String apiName;

        public ApiOptions build() {
            return new ApiOptions(apiName);
        }
    }
}
