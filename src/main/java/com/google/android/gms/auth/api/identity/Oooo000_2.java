/*
 * Parcelable creator that rebuilds a SignInCredential. It reads tagged fields from the parcel
 * until the end position given by the object header, then passes them to the constructor. Fields
 * missing from the parcel stay null.
 */
package com.google.android.gms.auth.api.identity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

public final class Oooo000_2 implements android.os.Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String id = null;
        PublicKeyCredential publicKeyCredential = null;
        String displayName = null;
        String givenName = null;
        String familyName = null;
        Uri uri = null;
        String password = null;
        String googleIdToken = null;
        String phoneNumber = null;
        // End offset of this object in the parcel; the loop below reads headers until it reaches
        // it.
        int validateObjectHeader = ParcelReader.beginObjectHeader(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            // The field number picks the target: 1 to 8 hold id, the three names, the Uri,
            // password, token and phone, and 9 holds the public key credential.
            switch (ParcelReader.getHeaderType(readHeader)) {
                case 1:
                    id = ParcelReader.readString(parcel, readHeader);
                    break;
                case 2:
                    displayName = ParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    givenName = ParcelReader.readString(parcel, readHeader);
                    break;
                case 4:
                    familyName = ParcelReader.readString(parcel, readHeader);
                    break;
                case 5:
                    uri = ParcelReader.readParcelable(parcel, readHeader, Uri.CREATOR);
                    break;
                case 6:
                    password = ParcelReader.readString(parcel, readHeader);
                    break;
                case 7:
                    googleIdToken = ParcelReader.readString(parcel, readHeader);
                    break;
                case 8:
                    phoneNumber = ParcelReader.readString(parcel, readHeader);
                    break;
                case 9:
                    publicKeyCredential = ParcelReader.readParcelable(parcel, readHeader, PublicKeyCredential.CREATOR);
                    break;
                // Unrecognised field numbers are skipped and the loop moves on to the next header.
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset from the header.
        ParcelReader.assertEnd(parcel, validateObjectHeader);
        // Arguments follow field-number order 1 to 9, not the order of the local declarations
        // above.
        return new SignInCredential(id, displayName, givenName, familyName, uri, password, googleIdToken, phoneNumber, publicKeyCredential);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Typed as SignInCredential so the array matches what createFromParcel returns.
        return new SignInCredential[i];
    }
}
