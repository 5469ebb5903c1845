/*
 * Converts ClearRegistryRequest to and from a parcel. The writer stores OoooO00 as a boolean under
 * tag 1 and Oooo0oo as a nested ClearTypedRegistryOption under tag 2. createFromParcel reads those
 * tags back, decoding tag 2 with ClearTypedRegistryOption.CREATOR, and builds the request from
 * them.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class OooOO0O_2 implements Parcelable.Creator<ClearRegistryRequest> {

    static void OooO0OO(ClearRegistryRequest clearRegistryRequest, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, clearRegistryRequest.OoooO00());
        // flags is forwarded, so the nested option is written with the same parcelable flags as
        // its parent.
        ParcelWriter.writeParcelable(parcel, 2, clearRegistryRequest.Oooo0oo(), flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public ClearRegistryRequest createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObjectHeader(parcel);
        ClearRegistryRequest.ClearTypedRegistryOption option = null;
        // A missing tag 1 leaves the flag true and a missing tag 2 leaves option null, and the
        // constructor then receives those values.
        boolean flag = true;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getHeaderType(header)) {
            case 1:
                flag = ParcelReader.readBooleanValue(parcel, header);
                break;
            case 2:
                option = ParcelReader.readParcelable(parcel, header, ClearRegistryRequest.ClearTypedRegistryOption.CREATOR);
                break;
            default:
                ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.assertEnd(parcel, end);
        ClearRegistryRequest request = new ClearRegistryRequest(flag, option);
        return request;
    }

    @Override
    public ClearRegistryRequest[] newArray(int size) {
        ClearRegistryRequest[] arrclearRegistryRequest = new ClearRegistryRequest[size];
        return arrclearRegistryRequest;
    }

}
