/*
 * Rebuilds a ModuleInstallResponse from a parcel using the same header-bounded loop as the other
 * creators in this package. Field 1 is the session id and field 2 the listener-unregister flag,
 * and unknown field ids are skipped rather than failing.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator<ModuleInstallResponse> {
    @Override
    public final ModuleInstallResponse createFromParcel(Parcel parcel) {
        int objectHeader = ParcelReader.beginObjectHeader(parcel);
        int sessionId = 0;
        boolean shouldUnregisterListener = false;
        // The order of fields in the parcel does not matter, and if a field id repeats, the last
        // value read wins. Missing fields leave sessionId at 0 and the flag false.
        while (parcel.dataPosition() < objectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            int headerType = ParcelReader.getHeaderType(readHeader);
            if (headerType != 1) {
                if (headerType != 2) {
                    ParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    shouldUnregisterListener = ParcelReader.readBooleanValue(parcel, readHeader);
                }
            } else {
                sessionId = ParcelReader.readInt(parcel, readHeader);
            }
        }
        ParcelReader.assertEnd(parcel, objectHeader);
        return new ModuleInstallResponse(sessionId, shouldUnregisterListener);
    }

    @Override
    public final ModuleInstallResponse[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }
}
