/*
 * Samsung provider that binds the device ID service by explicit component and reads its ID through
 * the generated interface. The base class runs the query, and this class only supplies the intent
 * and the binder conversion.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.json.measure.ServiceQuery;

import app.oaid.aidl.SamsungDeviceIdInterface;

public final class SamsungIdProvider extends BaseIdProvider<SamsungDeviceIdInterface> {

    public SamsungIdProvider() {
        // The same package name is the explicit intent target and the name passed to the
        // availability check.
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public Intent createServiceIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }

    @Override
    public ServiceQuery.ServiceConverter<SamsungDeviceIdInterface, String> createCallbackAdapter() {
        return new ServiceQuery.ServiceConverter() {
            @Override
            public Object toService(IBinder binder) {
                // asInterface turns the raw binder into the interface object that fetch later
                // receives.
                return SamsungDeviceIdInterface.SamsungDeviceIdStub.asInterface(binder);
            }

            @Override
            public Object fetch(Object binder) throws RemoteException {
                // The cast requires asInterface to have returned this proxy type, and any other
                // implementation throws ClassCastException here.
                return ((SamsungDeviceIdInterface.SamsungDeviceIdStub.SamsungDeviceIdProxy) binder).getDeviceId();
            }
        };
    }

    @Override
    public String getName() {
        return "Samsung";
    }
}
