/*
 * Rebuilds a UvmEntry from a parcel: an int under tag 1 and two shorts under tags 2 and 3, passed
 * to the constructor in that order.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class o000oOoO implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each field stays 0 when its tag is missing, and a repeated tag keeps its last value.
        int intValue = 0;
        short firstShort = 0;
        short secondShort = 0;
        int end = ParcelReader.beginObjectHeader(parcel);

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getHeaderType(header)) {
            case 1:
                intValue = ParcelReader.readInt(parcel, header);
                break;
            case 2:
                firstShort = ParcelReader.readShort(parcel, header);
                break;
            case 3:
                secondShort = ParcelReader.readShort(parcel, header);
                break;
            default:
                ParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Runs only once the loop has read every field up to end.
        ParcelReader.assertEnd(parcel, end);
        return new UvmEntry(intValue, firstShort, secondShort);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UvmEntry[size];
    }

}
