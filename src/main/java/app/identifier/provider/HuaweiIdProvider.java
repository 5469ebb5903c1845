/*
 * Reads the OAID by binding to an identifier service in a fixed package, waiting for its binder,
 * and issuing one raw Binder transaction. HuaweiBinderWaiter hands the binder from the connection
 * callback to the calling thread through a blocking queue, and OpenIdProxy marshals the request
 * and reads the string reply. A timeout or any exception yields null. Requires a non-null context,
 * since bindService is called on it outside the try.
 */
package app.identifier.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.identifier.IdProvider;

/**
 * 华为系统手机
 * <p>使用开放设备标识服务（Open Device Identifier，简称 OpenDevice）</p>
 **/
public class HuaweiIdProvider implements IdProvider {
    @Override
    public String getOaid(Context context) {
        final HuaweiBinderWaiter serviceConnection = new HuaweiBinderWaiter();
        final Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");

        if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            try {
                // If no binder arrived in time this is null, so readOpenId throws a
                // NullPointerException that the catch turns into null.
                IBinder binder = serviceConnection.takeBinder();
                return new OpenIdProxy(binder).readOpenId();
            } catch (Exception exception) {
                return null;
            } finally {
                // Runs on success, failure and timeout alike, so a successful bind is undone after
                // every attempt.
                context.unbindService(serviceConnection);
            }
        }
        return null;
    }

    public static final class OpenIdProxy implements IInterface {
        public IBinder binder;

        public OpenIdProxy(IBinder iBinder) {
            this.binder = iBinder;
        }

        public String readOpenId() throws RemoteException {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // A synchronous call (flags 0) with transaction code 1; the token written above
                // must match the descriptor the service checks.
                this.binder.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply before the string is
                // read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }
    }

    public static final class HuaweiBinderWaiter implements ServiceConnection {
        public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>();
        public boolean bound = false;

        public IBinder takeBinder() throws InterruptedException {
            // Each waiter allows a single take; a second call throws instead of waiting again.
            if (this.bound) {
                throw new IllegalStateException();
            } else {
                this.bound = true;
                // poll gives null after five seconds without a callback; since onServiceConnected
                // is delivered on the main thread, waiting on that thread would block its own
                // delivery.
                return this.binders.poll(5, TimeUnit.SECONDS);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                this.binders.put(binder);
            } catch (InterruptedException ignored) {

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
