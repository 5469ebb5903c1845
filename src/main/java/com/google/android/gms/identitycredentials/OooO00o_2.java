/*
 * Converts ClearCreationOptionsRequest to and from a parcel. OooO0OO writes OoooO00 as a boolean
 * under tag 1 and Oooo0oo as a nested option under tag 2, passing flags through. createFromParcel
 * reads the same tags back and hands them to the constructor, so both sides must keep tag numbers
 * and types in step.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class OooO00o_2 implements Parcelable.Creator<ClearCreationOptionsRequest> {

    static void OooO0OO(ClearCreationOptionsRequest clearCreationOptionsRequest, Parcel parcel, int flags) {
        // The start value goes to finishObjectHeader so that the header opened here can be closed
        // around the fields written after it.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, clearCreationOptionsRequest.OoooO00());
        ParcelWriter.writeParcelable(parcel, 2, clearCreationOptionsRequest.Oooo0oo(), flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public ClearCreationOptionsRequest createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObjectHeader(parcel);
        ClearCreationOptionsRequest.ClearTypedCreationOption option = null;
        // Defaults to true, so a parcel without tag 1 yields a request with the flag set; option
        // stays null without tag 2.
        boolean flag = true;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getHeaderType(header)) {
            case 1:
                flag = ParcelReader.readBooleanValue(parcel, header);
                break;
            case 2:
                option = ParcelReader.readParcelable(parcel, header, ClearCreationOptionsRequest.ClearTypedCreationOption.CREATOR);
                break;
            default:
                ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.assertEnd(parcel, end);
        ClearCreationOptionsRequest clearCreationOptionsRequest = new ClearCreationOptionsRequest(flag, option);
        return clearCreationOptionsRequest;
    }

    @Override
    public ClearCreationOptionsRequest[] newArray(int n) {
        ClearCreationOptionsRequest[] arrclearCreationOptionsRequest = new ClearCreationOptionsRequest[n];
        return arrclearCreationOptionsRequest;
    }

}
