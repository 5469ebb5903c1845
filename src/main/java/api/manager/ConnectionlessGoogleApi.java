/*
 * Adapts an OooOO0_2 client to the OooOO0O_2 type by forwarding two calls to it; the constructor
 * always passes the fixed unsupported-method message to the parent.
 */
package api.manager;

import android.os.Looper;

import com.google.android.gms.common.api.OooOO0_2;
import com.google.android.gms.common.api.OooOo_2;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ConnectionlessGoogleApi extends ConnectionlessUnsupportedException {
    @NotOnlyInitialized
    private final OooOO0_2 client;

    @Override
    public final Looper OooO0OO() {
        return this.client.OooOo();
    }

    @Override
    public final <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO00o_2<? extends OooOo_2, A>> T OooO00o(T t) {
        return (T) this.client.OooOOo(t);
    }

    public ConnectionlessGoogleApi(OooOO0_2 googleApi) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = googleApi;
    }
}
