/*
 * Options carrying no values, with equality and hash decided by class alone, so any two NoOptions
 * instances are interchangeable.
 */
package app.auth.identity;

import com.google.android.gms.common.api.Api;

import play.services.api.ObjectHelper;

public final class NoOptions implements Api.ApiOptions {
    @Override
    public final boolean equals(Object object) {
        return object instanceof NoOptions;
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hashCodeOf(NoOptions.class);
    }
}
