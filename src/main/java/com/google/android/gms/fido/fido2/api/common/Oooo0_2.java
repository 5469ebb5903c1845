/*
 * Rebuilds a UvmEntries from a parcel. It reads a typed list of UvmEntry objects under tag 1 with
 * UvmEntry.CREATOR and skips any other tag until the object's end.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class Oooo0_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObjectHeader(parcel);
        // Stays null if tag 1 is absent, and UvmEntries is then built with null.
        ArrayList entries = null;

        int header;
        while(parcel.dataPosition() < end) {
            header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getHeaderType(header)) {
            case 1:
                entries = ParcelReader.readTypedList(parcel, header, UvmEntry.CREATOR);
                // Here continue has the same effect as break: control returns to the loop test.
                continue;
            default:
                ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.assertEnd(parcel, end);
        UvmEntries uvmEntries = new UvmEntries(entries);
        return uvmEntries;
    }

    @Override
    public final Object[] newArray(int n) {
        return new UvmEntries[n];
    }

}
