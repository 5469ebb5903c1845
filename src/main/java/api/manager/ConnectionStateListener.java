/*
 * Receives the outcome of a connection: an error result, completion with a response and a set of
 * results, or suspension with an int code.
 */
package api.manager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.OooO_2;

import java.util.Set;

public abstract interface ConnectionStateListener {

    public abstract void onError(ConnectionResult result);

    public abstract void onComplete(OooO_2 response, Set results);

    public abstract void onSuspended(int state);
}
