/*
 * Serializes PendingGetCredentialHandle to and from a Parcel as a header-framed object with a
 * single field, id 1, holding a PendingIntent. OooO0OO writes that field inside an object header,
 * and createFromParcel walks the fields up to the object's end before building the handle.
 */
package com.google.android.gms.identitycredentials;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcelutil.ParcelWriter;

// Parcel creator for PendingGetCredentialHandle.
public final class oo0o0Oo_2 implements Parcelable.Creator<PendingGetCredentialHandle> {
    static void OooO0OO(PendingGetCredentialHandle pendingGetCredentialHandle, Parcel parcel, int i) {
        // The header opened here must be closed by finishObjectHeader after every field is
        // written, so that the object's extent covers them.
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, pendingGetCredentialHandle.Oooo0oo(), i, false);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }

    @Override // android.os.Parcelable.Creator
    public PendingGetCredentialHandle createFromParcel(Parcel parcel) {
        int objectHeader = ParcelReader.beginObjectHeader(parcel);
        // This stays null if no field with id 1 is present, so the handle is then built with a
        // null PendingIntent.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < objectHeader) {
            int header = ParcelReader.readHeader(parcel);
            // Fields with other ids are skipped, not rejected; if id 1 appears twice, the last
            // value wins.
            if (ParcelReader.getHeaderType(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        ParcelReader.assertEnd(parcel, objectHeader);
        return new PendingGetCredentialHandle(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public PendingGetCredentialHandle[] newArray(int i) {
        return new PendingGetCredentialHandle[i];
    }
}
