/*
 * Rebuilds a SignInPassword from a numbered-field Parcel. Fields 1 and 2 are strings, passed in
 * that order to the constructor, and other field numbers are skipped.
 */
package app.auth.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;

import app.parcel.ParcelReader;

public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int where = ParcelReader.beginObjectHeader(parcel);
        // Each stays null if its field is missing, and a repeated field keeps the last value read.
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < where) {
            int readHeader = ParcelReader.readHeader(parcel);
            int headerType = ParcelReader.getHeaderType(readHeader);
            if (headerType != 1) {
                if (headerType != 2) {
                    ParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    str2 = ParcelReader.readString(parcel, readHeader);
                }
            } else {
                str = ParcelReader.readString(parcel, readHeader);
            }
        }
        // Confirms reading stopped at the object's recorded end.
        ParcelReader.assertEnd(parcel, where);
        return new SignInPassword(str, str2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInPassword[size];
    }
}
