/*
 * Parcels GetCredentialResponse as one Credential under field id 1. OooO0OO writes it as a nested
 * Parcelable with the caller's flags. createFromParcel rebuilds it with Credential.CREATOR,
 * skipping other ids until the end offset, then wraps it in a new response.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class oo000o_2 implements Parcelable.Creator<GetCredentialResponse> {
   static void OooO0OO(GetCredentialResponse response, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeParcelable(parcel, 1, response.Oooo0oo(), flags, false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public GetCredentialResponse createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      Credential credential = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         if (ParcelReader.getHeaderType(header) != 1) {
            ParcelReader.skipUnknownField(parcel, header);
         } else {
            credential = ParcelReader.readParcelable(parcel, header, Credential.CREATOR);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      // A parcel with no id 1 field produces a response holding a null credential.
      return new GetCredentialResponse(credential);
   }

   @Override
   public GetCredentialResponse[] newArray(int size) {
      return new GetCredentialResponse[size];
   }
}
