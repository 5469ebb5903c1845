/*
 * Immutable options for the credentials API. Values are copied once from a
 * CredentialsOptionsBuilder, exported as a Bundle, and compared field by field, so separately
 * built but equal option sets count as the same configuration.
 */
package app.auth.config;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

import play.services.api.ObjectHelper;

@Deprecated
public final class CredentialsOptions implements Api.ApiOptions {
    private final String consumerPackage;
    private final boolean forceSaveDialog;
    private final String logSessionId;

    public CredentialsOptions(CredentialsOptionsBuilder builder) {
        this.consumerPackage = null;
        // The builder holds a Boolean, and assigning it to this boolean field unboxes it, so a
        // null builder value would throw NullPointerException here.
        forceSaveDialog = builder.forceSaveDialog;
        logSessionId = builder.logSessionId;
    }

    /**
     * Built from a fresh builder, so forceSaveDialog is false and logSessionId is null.
     */
    public static final CredentialsOptions DEFAULT = new CredentialsOptions(new CredentialsOptionsBuilder());

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("consumer_package", this.consumerPackage);
        bundle.putBoolean("force_save_dialog", this.forceSaveDialog);
        bundle.putString("log_session_id", this.logSessionId);
        return bundle;
    }

    final boolean isForceSaveDialog() {
        return forceSaveDialog;
    }

    final String getLogSessionId() {
        return logSessionId;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CredentialsOptions)) {
            return false;
        }
        CredentialsOptions options = (CredentialsOptions) object;
        return ObjectHelper.objectsEqual(this.consumerPackage, options.consumerPackage)
                && this.forceSaveDialog == options.forceSaveDialog
                && ObjectHelper.objectsEqual(this.logSessionId, options.logSessionId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal options give equal hash
        // codes.
        return ObjectHelper.hashCodeOf(this.consumerPackage, this.forceSaveDialog,
                this.logSessionId);
    }
}
