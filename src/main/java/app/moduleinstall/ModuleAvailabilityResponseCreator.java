/*
 * Rebuilds a ModuleAvailabilityResponse from a parcel by reading a header whose value bounds the
 * object, then looping over tagged fields until the parcel position reaches that bound. Field 1
 * supplies the availability flag and field 2 the status, and any other field id is skipped, so a
 * parcel with extra fields still decodes.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator<ModuleAvailabilityResponse> {
    @Override
    public final ModuleAvailabilityResponse createFromParcel(Parcel parcel) {
        int objectHeader = ParcelReader.beginObjectHeader(parcel);
        boolean modulesAvailable = false;
        int availabilityStatus = 0;
        // Fields absent from the parcel keep their defaults of false and 0.
        while (parcel.dataPosition() < objectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            int headerType = ParcelReader.getHeaderType(readHeader);
            if (headerType != 1) {
                if (headerType != 2) {
                    ParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    availabilityStatus = ParcelReader.readInt(parcel, readHeader);
                }
            } else {
                modulesAvailable = ParcelReader.readBooleanValue(parcel, readHeader);
            }
        }
        ParcelReader.assertEnd(parcel, objectHeader);
        return new ModuleAvailabilityResponse(modulesAvailable, availabilityStatus);
    }

    @Override
    public final ModuleAvailabilityResponse[] newArray(int size) {
        return new ModuleAvailabilityResponse[size];
    }
}
