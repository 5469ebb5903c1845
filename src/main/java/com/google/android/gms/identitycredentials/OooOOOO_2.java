/*
 * Converts ClearRegistryRequest.ClearTypedRegistryOption to and from a parcel with four tagged
 * fields: a boolean from Oooo0oo under tag 1, a string from OoooO under tag 2, a boolean from
 * OoooO00 under tag 3 and a string list from OoooO0O under tag 4. createFromParcel accepts the
 * tags in any order and passes the values to the constructor in tag order, so reader and writer
 * must agree on each tag's number and type.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

import java.util.ArrayList;

public final class OooOOOO_2 implements Parcelable.Creator<ClearRegistryRequest.ClearTypedRegistryOption> {

    static void OooO0OO(ClearRegistryRequest.ClearTypedRegistryOption clearTypedRegistryOption, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, clearTypedRegistryOption.Oooo0oo());
        ParcelWriter.writeString(parcel, 2, clearTypedRegistryOption.OoooO(), false);
        ParcelWriter.writeBoolean(parcel, 3, clearTypedRegistryOption.OoooO00());
        ParcelWriter.writeStringList(parcel, 4, clearTypedRegistryOption.OoooO0O(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public ClearRegistryRequest.ClearTypedRegistryOption createFromParcel(Parcel parcel) {
        // Missing tags leave both booleans false and the string and list null.
        boolean flag = false;
        int end = ParcelReader.beginObjectHeader(parcel);
        String value = null;
        boolean otherFlag = false;
        ArrayList<String> values = null;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getHeaderType(header)) {
            case 1:
                flag = ParcelReader.readBooleanValue(parcel, header);
                break;
            case 2:
                value = ParcelReader.readString(parcel, header);
                break;
            case 3:
                otherFlag = ParcelReader.readBooleanValue(parcel, header);
                break;
            case 4:
                // A repeated tag 4 replaces the earlier list instead of adding to it.
                values = ParcelReader.readStringList(parcel, header);
                break;
            default:
                ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.assertEnd(parcel, end);
        // The arguments follow tags 1 to 4, the same order as the getters used in OooO0OO.
        ClearRegistryRequest.ClearTypedRegistryOption option = new ClearRegistryRequest.ClearTypedRegistryOption(flag, value, otherFlag, values);
        return option;
    }

    @Override
    public ClearRegistryRequest.ClearTypedRegistryOption[] newArray(int n) {
        ClearRegistryRequest.ClearTypedRegistryOption[] arrclearTypedRegistryOption = new ClearRegistryRequest.ClearTypedRegistryOption[n];
        return arrclearTypedRegistryOption;
    }
}
