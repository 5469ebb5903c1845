/*
 * Mutable builder for CredentialsOptions. Setters return this for chaining, and the second
 * constructor copies an existing options object so it can be changed and rebuilt.
 */
package app.auth.config;

@Deprecated
public final class CredentialsOptionsBuilder {
    protected Boolean forceSaveDialog;
    protected String logSessionId;

    public CredentialsOptionsBuilder() {
        forceSaveDialog = Boolean.FALSE;
    }

    public final CredentialsOptionsBuilder setLogSessionId(String str) {
        logSessionId = str;
        return this;
    }

    public CredentialsOptionsBuilder(CredentialsOptions options) {
        forceSaveDialog = Boolean.FALSE;
        forceSaveDialog = options.isForceSaveDialog();
        logSessionId = options.getLogSessionId();
    }
}
