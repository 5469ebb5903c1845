/*
 * Binder-based connection to the sign-in service. The constructor passes 212 to the base class.
 * The overrides supply the interface descriptor, the start action, the supported feature list and
 * an extras bundle, and OooOOo converts a bound IBinder into an o0000OO0_2.
 */
package com.google.android.gms.internal.auth_api;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import api.manager.ConnectionCallbacks;
import api.manager.ConnectionFailureListener;
import play.services.api.ClientSettings;
import app.auth.identity.NoOptions;

// Service connection to the identity sign-in service.
public final class Oooo0_2 extends com.google.android.gms.common.internal.OooO0OO_2 {
    private final Bundle Oooo0;

    public Oooo0_2(Context context, Looper looper, NoOptions noOptions, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailureListener connectionFailureListener) {
        super(context, looper, 212, clientSettings, connectionCallbacks, connectionFailureListener);
        // One Bundle is created per instance and returned as is by OooOoO; nothing in this class
        // adds entries to it.
        this.Oooo0 = new Bundle();
    }

    @Override
    public final int OooOO0o() {
        return 17895000;
    }

    @Override
    protected final IInterface OooOOo(IBinder iBinder) {
        o0000OO0_2 service;
        // A null binder yields a null service instead of a proxy.
        if (iBinder == null) {
            service = null;
        } else {
            // queryLocalInterface returns the local object when the service lives in the same
            // process; otherwise the binder is wrapped in a new o0000OO0_2. The descriptor string
            // must match the one returned by OooOooO.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
            service = queryLocalInterface instanceof o0000OO0_2 ? (o0000OO0_2) queryLocalInterface : new o0000OO0_2(iBinder);
        }
        return service;
    }

    @Override
    public final Feature[] OooOo0() {
        // Returns the shared static array from o000oOoO itself, not a copy.
        return o000oOoO.OooOo0O;
    }

    @Override
    protected final Bundle OooOoO() {
        return this.Oooo0;
    }

    @Override
    protected final String OooOooO() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    protected final String OooOooo() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    protected final boolean Oooo00o() {
        return true;
    }

    @Override
    public final boolean OoooO00() {
        return true;
    }
}
