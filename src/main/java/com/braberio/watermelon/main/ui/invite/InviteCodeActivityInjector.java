package com.braberio.watermelon.main.ui.invite;

// Injects the members of an InviteCodeActivity.
public interface InviteCodeActivityInjector {
    void injectInviteCodeActivity(InviteCodeActivity activity);
}
