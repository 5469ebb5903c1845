/*
 * Rebuilds an AuthorizationResult from a Parcel written as a run of numbered fields. The loop
 * reads each field header, picks the field by its number, and stops at the end position taken from
 * the object header. Fields may come in any order; a missing one leaves its null, and a repeated
 * one keeps the last value read.
 */
package app.auth.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;

import app.parcel.ParcelReader;

public final class AuthorizationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // where is the position just past this object, and every read below must end there.
        int where = ParcelReader.beginObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        ArrayList<String> arrayList = null;
        GoogleSignInAccount googleSignInAccount = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < where) {
            int readHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getHeaderType(readHeader)) {
                case 1:
                    str = ParcelReader.readString(parcel, readHeader);
                    break;
                case 2:
                    str2 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    str3 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 4:
                    arrayList = ParcelReader.readStringList(parcel, readHeader);
                    break;
                case 5:
                    googleSignInAccount = ParcelReader.readParcelable(parcel, readHeader, GoogleSignInAccount.CREATOR);
                    break;
                case 6:
                    pendingIntent = ParcelReader.readParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                default:
                    // Skipping unknown field numbers lets a parcel carry fields this reader does
                    // not handle.
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the recorded end.
        ParcelReader.assertEnd(parcel, where);
        return new AuthorizationResult(str, str2, str3, arrayList, googleSignInAccount, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array so the Parcel framework can fill AuthorizationResult arrays.
        return new AuthorizationResult[size];
    }
}
