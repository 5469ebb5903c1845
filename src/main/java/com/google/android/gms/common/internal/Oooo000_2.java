/*
 * Turns a status code and optional extras into a ConnectionResult that is passed to the subclass's
 * OooO0o. The superclass is built with the client and Boolean true, and the value later passed to
 * OooO00o is cast to Boolean. With status 0, a result is delivered only when OooO0oO returns
 * false.
 */
package com.google.android.gms.common.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

abstract class Oooo000_2 extends o00O0O_2 {

    public final Bundle OooO0o0;
    final OooO0O0_2 OooO0o;
    public final int OooO0Oo;

    protected Oooo000_2(OooO0O0_2 client, int statusCode, Bundle extras) {
        super(client, Boolean.valueOf(true));
        this.OooO0o = client;
        this.OooO0Oo = statusCode;
        this.OooO0o0 = extras;
    }

    protected abstract void OooO0o(ConnectionResult result);

    protected abstract boolean OooO0oO();

    @Override
    protected final void OooO0O0() {
    }

    @Override
    protected final void OooO00o(Object value) {
        Boolean result = (Boolean) value;
        // With status 0, a true OooO0oO ends the call here with no result delivered; a false one
        // delivers status 8 with no intent.
        if (this.OooO0Oo == 0) {
            if (!this.OooO0oO()) {
                OooO0O0_2.OoooOoO(this.OooO0o, 1, null);
                this.OooO0o(new ConnectionResult(8, null));
            }

        } else {
            OooO0O0_2.OoooOoO(this.OooO0o, 1, null);
            PendingIntent pendingIntent;
            // The labeled block leaves pendingIntent null when the extras are absent or hold no
            // pendingIntent entry.
            resolved:
            {
                if (this.OooO0o0 != null) {
                    pendingIntent = (PendingIntent) this.OooO0o0.getParcelable("pendingIntent");
                    if (pendingIntent != null) {
                        break resolved;
                    }
                }

                pendingIntent = null;
            }

            this.OooO0o(new ConnectionResult(this.OooO0Oo, pendingIntent));
        }
    }
}
