/*
 * Wraps a Bundle of proxy settings as API options. toBundle hands out a new Bundle, so adding or
 * removing keys on the result leaves the stored bundle unchanged, and equality compares bundle
 * contents.
 */
package app.auth.config;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

import play.services.api.ObjectHelper;

public final class ProxyOptions implements Api.ApiOptions {
    private final Bundle bundle;

    ProxyOptions(Bundle bundle, AuthPlaceholder authPlaceholder) {
        this.bundle = bundle;

    }

    /**
     * Shared default holding an empty bundle, with a null placeholder argument.
     */
    public static final ProxyOptions NO_OPTIONS = new ProxyOptions(new Bundle(), null);

    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ProxyOptions)) {
            return false;
        }
        ProxyOptions options = (ProxyOptions) object;
        return ObjectHelper.bundlesEqual(this.bundle, options.bundle);
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hashCodeOf(this.bundle);
    }
}
