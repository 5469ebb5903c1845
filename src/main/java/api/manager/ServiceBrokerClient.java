/*
 * Binds to an Android service by explicit component, or by package plus action, and exposes that
 * binding through the OooO00o_2.OooOO0_2 client interface. State lives in connected and binder.
 * Connect, disconnect and the state queries must run on the handler's looper thread, which
 * checkHandlerThread enforces, and the ServiceConnection callbacks post onto that same handler. A
 * received binder reports onConnected with an empty Bundle, a failed bind reports
 * ConnectionResult(16), and a lost service reports onConnectionSuspended(1). Scope and feature
 * members return empty or fixed values.
 */
package api.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.OooO0O0_2;
import com.google.android.gms.common.internal.OooO0o_2;
import com.google.android.gms.common.internal.OooO_2;

import java.util.Collections;
import java.util.Set;

import play.services.api.Preconditions;

public final class ServiceBrokerClient implements OooO00o_2.OooOO0_2,
    ServiceConnection {
    private ConnectionFailureListener connectionFailedListener;
    private ConnectionCallbacks connectionCallbacks;
    private boolean connected;
    private Context context;
    private Handler handler;
    private String packageName;
    private String actionName;
    private ComponentName componentName;
    private IBinder binder;
    private String targetName;
    private String disconnectReason;

    public ServiceBrokerClient(Context context, Looper looper, String packageName, String actionName,
                               ComponentName componentName, ConnectionCallbacks connectionCallbacks,
                               ConnectionFailureListener connectionFailedListener) {
        this.context = context;
        this.packageName = packageName;
        this.actionName = actionName;
        this.handler = new Handler(looper);
        this.componentName = componentName;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    /**
     * Throws IllegalStateException when called off the handler's looper thread; connect,
     * disconnect and the state queries call it first.
     */
    private void checkHandlerThread() {
        Handler handler = this.handler;
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("This method should only run on the NonGmsServiceBrokerClient's handler thread.");
        }
    }

    @Override
    public final void OooO(OooO0O0_2.OooO_2 connectionStatus) {
    }

    @Override
    public final Set<Scope> OooO00o() {
        return Collections.emptySet();
    }

    /**
     * Unbinds and resets state. An IllegalArgumentException from unbindService when not bound is
     * ignored, so disconnecting twice does not throw.
     */
    @Override
    public final void OooO0O0() {
        this.checkHandlerThread();
        String.valueOf(this.binder);

        try {
            this.context.unbindService(this);
        } catch (IllegalArgumentException ignored) {
        }

        this.connected = false;
        this.binder = null;
    }

    @Override
    public final void OooO0OO(OooO_2 accountAccessor, Set<Scope> set) {
    }

    /**
     * Stores the reason, later returned by OooOOO, before disconnecting.
     */
    @Override
    public final void OooO0Oo(String reason) {
        this.checkHandlerThread();
        this.disconnectReason = reason;
        this.OooO0O0();
    }

    @Override
    public final boolean OooO0o() {
        this.checkHandlerThread();
        return this.connected;
    }

    /**
     * An explicit package wins; otherwise the component's package is used, and a null component
     * then fails the precondition.
     */
    @Override
    public final String OooO0oO() {
        if (this.packageName != null) {
            return this.packageName;
        } else {
            Preconditions.checkNotNull(this.componentName);
            return this.componentName.getPackageName();
        }
    }

    /**
     * Drops any existing binding first, ignoring errors; the progress callback is not used. The
     * bindService result sets connected, and false clears the binder and reports
     * ConnectionResult(16). A SecurityException resets state and is rethrown.
     */
    @Override
    public final void OooO0oo(OooO0O0_2.OooO0OO_2 connectionProgressReportCallbacks) {
        this.checkHandlerThread();
        String.valueOf(this.binder);

        if (this.OooOO0()) {
            try {
                this.OooO0Oo("connect() called when already connected");
            } catch (Exception ignored) { }
        }

        boolean bound;
        try {
            Intent intent = new Intent();
            // A component name takes precedence over package and action.
            if (this.componentName != null) {
                intent.setComponent(this.componentName);
            } else {
                intent.setPackage(this.packageName).setAction(this.actionName);
            }

            bound = this.connected =
                    this.context.bindService(intent,
                            this,
                            OooO0o_2.OooO00o());
        } catch (SecurityException e) {
            this.connected = false;
            this.binder = null;
            throw e;
        }

        if (!bound) {
            this.binder = null;
            this.connectionFailedListener.onConnectionFailed(new ConnectionResult(16));
        }
        String.valueOf(this.binder);
    }

    /**
     * Means a binder has actually arrived, not merely that bindService returned true.
     */
    @Override
    public final boolean OooOO0() {
        this.checkHandlerThread();
        return this.binder != null;
    }

    @Override
    public final boolean OooOO0O() {
        return false;
    }

    @Override
    public final int OooOO0o() {
        return 0;
    }

    @Override
    public final String OooOOO() {
        return this.disconnectReason;
    }

    @Override
    public final Feature[] OooOOO0() {
        return new Feature[0];
    }

    @Override
    public final boolean OooOOOO() {
        return false;
    }

    public final void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * The update is posted to handler, so binder and connected change only on the looper thread
     * that checkHandlerThread expects.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        Runnable onServiceConnected = () -> {
            this.connected = false;
            this.binder = binder;
            String.valueOf(binder);
            Bundle bundle = new Bundle();
            this.connectionCallbacks.onConnected(bundle);
        };
        this.handler.post(onServiceConnected);

    }

    /**
     * Reports suspension cause 1 after clearing the binder on the handler thread.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Runnable onServiceDisconnected = () -> {
            this.connected = false;
            this.binder = null;
            this.connectionCallbacks.onConnectionSuspended(1);
        };
        this.handler.post(onServiceDisconnected);
    }
}
