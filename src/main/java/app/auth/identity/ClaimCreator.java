/*
 * Rebuilds a Claim from a numbered-field Parcel. Field 1 is the string and field 2 the boolean;
 * any other field number is skipped.
 */
package app.auth.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.Claim;

import app.parcel.ParcelReader;

public final class ClaimCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int where = ParcelReader.beginObjectHeader(parcel);
        // Defaults used when a field is missing: false for the flag and null for the string.
        boolean z = false;
        String str = null;
        while (parcel.dataPosition() < where) {
            int readHeader = ParcelReader.readHeader(parcel);
            int headerType = ParcelReader.getHeaderType(readHeader);
            // The nested checks send field 1 to the string, field 2 to the flag, and anything else
            // to skip.
            if (headerType != 1) {
                if (headerType != 2) {
                    ParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    z = ParcelReader.readBooleanValue(parcel, readHeader);
                }
            } else {
                str = ParcelReader.readString(parcel, readHeader);
            }
        }
        ParcelReader.assertEnd(parcel, where);
        return new Claim(str, z);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Claim[size];
    }
}
