/*
 * Gets the OAID by explicitly binding to a device ID service component, waiting up to five seconds
 * for its binder, and calling getOaid through the DeviceIdService stub. SamsungBinderWaiter passes
 * the binder from the connection callback to the calling thread through a blocking queue. A
 * timeout or any exception yields null. Requires a non-null context, because bindService is called
 * outside the try.
 */
package app.identifier.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import samsung.DeviceIdService;

import app.identifier.IdProvider;

/**
 * Samsung
 **/
public class SamsungIdProvider implements IdProvider {
    @Override
    public String getOaid(Context context) {
        final SamsungBinderWaiter serviceConnection = new SamsungBinderWaiter();
        final Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");

        if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            try {
                IBinder binder = serviceConnection.takeBinder();
                // After a timeout the binder is null, so asInterface returns null, getOaid throws,
                // and the catch below leads to null.
                return DeviceIdService.Stub.asInterface(binder).getOaid();
            } catch (Exception ignored) {

            } finally {
                // Runs on every path once bindService succeeded, so the connection is never left
                // bound.
                context.unbindService(serviceConnection);
            }
        }

        return null;
    }

    public static final class SamsungBinderWaiter implements ServiceConnection {
        public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>();
        public boolean bound = false;

        public SamsungBinderWaiter() {
        }

        /**
         * One take per waiter; a repeated call throws IllegalStateException rather than polling
         * again.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (this.bound) {
                throw new IllegalStateException();
            } else {
                this.bound = true;
                // Returns null if no binder was queued within five seconds.
                return this.binders.poll(5, TimeUnit.SECONDS);
            }
        }

        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                this.binders.put(binder);
            } catch (InterruptedException ignored) {
            }

        }

        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
