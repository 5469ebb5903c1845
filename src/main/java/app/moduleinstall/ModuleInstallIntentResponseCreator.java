/*
 * Rebuilds a ModuleInstallIntentResponse from a parcel: the object header gives the end position,
 * and the loop reads tagged fields up to that position, keeping only field 1 as a PendingIntent.
 */
package app.moduleinstall;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator implements Parcelable.Creator<ModuleInstallIntentResponse> {
    @Override
    public final ModuleInstallIntentResponse createFromParcel(Parcel parcel) {
        int objectHeader = ParcelReader.beginObjectHeader(parcel);
        // Stays null when field 1 is absent, and the response is then built with null.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < objectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            if (ParcelReader.getHeaderType(readHeader) != 1) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                pendingIntent = ParcelReader.readParcelable(parcel, readHeader, PendingIntent.CREATOR);
            }
        }
        // Runs only after the loop stops, with the bound taken from the header.
        ParcelReader.assertEnd(parcel, objectHeader);
        return new ModuleInstallIntentResponse(pendingIntent);
    }

    @Override
    public final ModuleInstallIntentResponse[] newArray(int size) {
        return new ModuleInstallIntentResponse[size];
    }
}
