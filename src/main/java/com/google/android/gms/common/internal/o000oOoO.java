/*
 * Rebuilds a zzal from a parcel by reading tagged fields up to the object's end position, keeping
 * the int under tag 1 and skipping every other tag.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class o000oOoO implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Stays 0 when the parcel has no tag 1 field; if tag 1 repeats, the last value wins.
        int value = 0;
        int end = ParcelReader.beginObjectHeader(parcel);
        
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getHeaderType(header)) {
            case 1:
                value = ParcelReader.readInt(parcel, header);
                break;
            default:
                ParcelReader.skipUnknownField(parcel, header);
            }
        }
        
        ParcelReader.assertEnd(parcel, end);
        return new zzal(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzal[size];
    }

}
