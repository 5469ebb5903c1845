/*
 * Converts ClearCredentialStateRequest to and from a parcel that carries no fields. OooO0OO writes
 * an empty object header and reads nothing from the request or flags, and createFromParcel skips
 * every field it finds.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class OooO0OO_2 implements Parcelable.Creator<ClearCredentialStateRequest> {

    static void OooO0OO(ClearCredentialStateRequest request, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public ClearCredentialStateRequest createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObjectHeader(parcel);

        // Any tagged fields present are skipped one by one so that the read position reaches end.
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getHeaderType(header)) {
            default:
                ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.assertEnd(parcel, end);
        // The request is built with no arguments, so anything read above is discarded.
        ClearCredentialStateRequest request = new ClearCredentialStateRequest();
        return request;
    }

    @Override
    public ClearCredentialStateRequest[] newArray(int size) {
        ClearCredentialStateRequest[] array = new ClearCredentialStateRequest[size];
        return array;
    }

}
