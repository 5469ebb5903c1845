/*
 * Implements SignInClient on top of the "Auth.Api.Identity.SignIn.API" descriptor, which the
 * static block builds once and every instance shares. Each method that takes a request builds a
 * new request carrying this client's identifier. It then submits an ApiCallMethod that names a
 * required feature, an executor and a precedence value. OooO0o0 instead decodes a result Intent
 * locally without any call, and OooOO0 clears local state before it submits its remote call.
 */
package com.google.android.gms.internal.auth_api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.Status;

import api.manager.ApiCallMethod;
import api.manager.ApiManager;
import play.services.api.Preconditions;
import app.auth.identity.NoOptions;
import identity.SignInClient;
import app.parcel.IntentExtras;
import app.tasks.Task;

public final class Oooo000_2 extends com.google.android.gms.common.api.OooOO0_2 implements SignInClient {
    private static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 OooOO0o;
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 OooOOO0;
    private static final com.google.android.gms.common.api.OooO00o_2 OooOOO;
    // Identifier attached to every request built by this client.
    private final String OooOO0O;

    static {
        com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 clientKey;
        com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder;
        com.google.android.gms.common.api.OooO00o_2 signInApi;
        clientKey = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<>();
        OooOO0o = clientKey;
        clientBuilder = new OooOO0_2();
        OooOOO0 = clientBuilder;
        // The same key and builder objects stored in the fields above are bound into the
        // descriptor that the constructor hands to super.
        signInApi = new com.google.android.gms.common.api.OooO00o_2<>("Auth.Api.Identity.SignIn.API", clientBuilder, clientKey);
        OooOOO = signInApi;
    }

    public Oooo000_2(Context context, NoOptions noOptions) {
        super(context, OooOOO, noOptions, com.google.android.gms.common.api.OooOO0_2.OooO00o_2.OooO0OO);
        // The identifier is obtained once per client, so every request built by this instance
        // carries the same value.
        this.OooOO0O = o0OoOo0_2.OooO00o();
    }

    // Builds the sign-in intent for the given request.
    @Override // identity.SignInClient
    public final Task<PendingIntent> OooO0O0(GetSignInIntentRequest getSignInIntentRequest) {
        GetSignInIntentRequest updatedRequest;
        Preconditions.checkNotNull(getSignInIntentRequest);
        // A new request is built from the caller's request with this client's identifier set, and
        // that copy is what gets sent.
        GetSignInIntentRequest.OooO00o_2 builder = GetSignInIntentRequest.OoooOo0(getSignInIntentRequest);
        builder.OooO0oO(this.OooOO0O);
        updatedRequest = builder.OooO00o();
        // Requires o000oOoO.OooO0oO (get_sign_in_intent, version 6). Each method in this class
        // uses its own precedence value: 1555, 1554 or 1553.
        return OooOOo0(ApiCallMethod.newBuilder().setFeatures(o000oOoO.OooO0oO).setExecute(new OooOo00_2(this, updatedRequest)).setPrecedence(1555).build());
    }

    // Reads the sign-in credential from a result intent.
    @Override // identity.SignInClient
    public final SignInCredential OooO0o0(Intent intent) throws com.google.android.gms.common.api.OooO0O0_2 {
        Status status;
        SignInCredential signInCredential;
        // A null intent and a missing credential both fail with Status.OooOOO, while a missing
        // status fails with Status.OooOOOo.
        if (intent == null) {
            throw new com.google.android.gms.common.api.OooO0O0_2(Status.OooOOO);
        }
        status = IntentExtras.getParcelable(intent, "status", Status.CREATOR);
        if (status == null) {
            throw new com.google.android.gms.common.api.OooO0O0_2(Status.OooOOOo);
        }
        // The status is checked before the credential, so a failing status from the intent is
        // thrown even when a credential is also present.
        if (!status.OoooOO0()) {
            throw new com.google.android.gms.common.api.OooO0O0_2(status);
        }
        signInCredential = IntentExtras.getParcelable(intent, "sign_in_credential", SignInCredential.CREATOR);
        if (signInCredential != null) {
            return signInCredential;
        }
        throw new com.google.android.gms.common.api.OooO0O0_2(Status.OooOOO);
    }

    // Clears the stored sign-in state and signs out.
    @Override // identity.SignInClient
    public final Task<Void> OooOO0() {
        // Local cleanup runs before the remote call is submitted. It clears the
        // "com.google.android.gms.signin" preferences in mode 0, calls OooO0o0 on each client
        // returned by OooOO0O_2.OooO0O0(), and then calls ApiManager.signOut(). apply() writes the
        // cleared preferences asynchronously.
        OooOo0O().getSharedPreferences("com.google.android.gms.signin", 0).edit().clear().apply();
        for (com.google.android.gms.common.api.OooOO0O_2 apiClient : com.google.android.gms.common.api.OooOO0O_2.OooO0O0()) {
            apiClient.OooO0o0();
        }
        ApiManager.signOut();
        // Unlike the other calls, this one goes through OooOOoo instead of OooOOo0 and turns
        // feature checking off.
        return OooOOoo(ApiCallMethod.newBuilder().setFeatures(o000oOoO.OooO0O0).setExecute((client, completionSource) -> {
            OooOOO0_2 callback = new OooOOO0_2(this, completionSource);
            o0000OO0_2 service = client.OooOoo();
            ApiMetadata metadata = o00Ooo_2.OooO00o(client.OooOo());
            // The completion source is passed to the service wrapped in OooOOO0_2, together with
            // this client's identifier and the metadata derived from the client.
            service.o00000OO(callback, this.OooOO0O, metadata);
        }).setCheckFeatures(false).setPrecedence(1554).build());
    }

    // Begins sign-in for the given request.
    @Override // identity.SignInClient
    public final Task<BeginSignInResult> OooOO0o(BeginSignInRequest beginSignInRequest) {
        BeginSignInRequest.OooO00o_2 builder;
        BeginSignInRequest updatedRequest;
        Preconditions.checkNotNull(beginSignInRequest);
        builder = BeginSignInRequest.Ooooo0o(beginSignInRequest);
        builder.OooO0oo(this.OooOO0O);
        updatedRequest = builder.OooO00o();
        // The begin_sign_in feature is built inline here at version 8, rather than taken from
        // o000oOoO, whose constant has version 9.
        return OooOOo0(ApiCallMethod.newBuilder().setFeatures(new Feature("auth_api_credentials_begin_sign_in", 8L)).setExecute(new OooOo_2(this, updatedRequest)).setCheckFeatures(false).setPrecedence(1553).build());
    }
}
