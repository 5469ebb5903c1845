/*
 * Converts a binder into an OpenDeviceIdentifierService proxy, then reads two values by raw
 * transactions: code 1 returns the OAID string and code 2 an int tracking-limit flag. Each
 * transaction writes the interface token, rethrows any remote exception and recycles its parcels
 * in finally. The result is returned as a Pair.
 */
package app.oaid.provider;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Pair;

public final class OpenDeviceIdAdapter implements TrackerTask.ResultConverter<ApiMetadataFactory, Pair<String, Boolean>> {
    @Override
    public ApiMetadataFactory toService(IBinder binder) {
        return ApiMetadataFactory.OpenDeviceIdentifierService.asInterface(binder);
    }

    @Override
    public Pair<String, Boolean> getIdPair(ApiMetadataFactory service) throws Exception {
        // A null service yields null, not a Pair with null fields.
        if (service == null) {
            return null;
        }
        ApiMetadataFactory.OpenDeviceIdentifierService.Proxy proxy = (ApiMetadataFactory.OpenDeviceIdentifierService.Proxy) service;
        // Transaction 1 reads the OAID
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String oaid;
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            IBinder binder = proxy.binder;
            binder.transact(1, data, reply, 0);
            // readException rethrows an exception sent by the remote side before any result is
            // read. It propagates out of this method.
            reply.readException();
            oaid = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // Transaction 2 reads whether tracking is limited
        Parcel limitData = Parcel.obtain();
        Parcel limitReply = Parcel.obtain();
        boolean trackLimited;
        try {
            limitData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            proxy.binder.transact(2, limitData, limitReply, 0);
            limitReply.readException();
            // Any non-zero int means tracking is limited.
            trackLimited = limitReply.readInt() != 0;
        } finally {
            limitReply.recycle();
            limitData.recycle();
        }
        return new Pair<>(oaid, trackLimited);
    }
}
