/*
 * Rebuilds a Feature from a parcel that holds a sequence of id-tagged fields. The object header
 * gives the end offset, and each field header yields an id. Id 1 is read as a string, id 2 as an
 * int and id 3 as a long, and these become the Feature's three constructor arguments. A field that
 * never appears keeps its default of null, 0 or -1.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import app.parcel.ParcelReader;

public final class FeatureCreator implements Parcelable.Creator {
    // Reads the fields by id until the end of the object; unknown ids are skipped.
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        long j = -1;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                str = ParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                i = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                j = ParcelReader.readLong(parcel, header);
            }
        }
        // This runs after the loop so that the reader's final position is checked against the end
        // offset.
        ParcelReader.ensureAtEnd(parcel, end);
        return new Feature(str, i, j);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Feature[i];
    }
}
