/*
 * Converts ClearCreationOptionsResponse to and from a parcel as one boolean under tag 1, written
 * from Oooo0oo and read back into the constructor.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class OooO0O0_2 implements Parcelable.Creator<ClearCreationOptionsResponse> {

    static void OooO0OO(ClearCreationOptionsResponse clearCreationOptionsResponse, Parcel parcel, int flags) {
        // start marks where the object header begins and is passed to finishObjectHeader after the
        // field is written.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, clearCreationOptionsResponse.Oooo0oo());
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public ClearCreationOptionsResponse createFromParcel(Parcel parcel) {
        // Stays false when tag 1 is absent; unknown tags are skipped, so parcels with extra fields
        // still read.
        boolean flag = false;
        int end = ParcelReader.beginObjectHeader(parcel);

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getHeaderType(header)) {
            case 1:
                flag = ParcelReader.readBooleanValue(parcel, header);
                break;
            default:
                ParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Called only after the loop has stopped at end.
        ParcelReader.assertEnd(parcel, end);
        ClearCreationOptionsResponse response = new ClearCreationOptionsResponse(flag);
        return response;
    }

    @Override
    public ClearCreationOptionsResponse[] newArray(int size) {
        ClearCreationOptionsResponse[] array = new ClearCreationOptionsResponse[size];
        return array;
    }

}
