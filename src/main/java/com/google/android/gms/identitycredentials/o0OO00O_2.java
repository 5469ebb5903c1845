/*
 * Parcels ImportCredentialsResponse as one string under field id 1. OooO0OO writes it inside an
 * object header. createFromParcel loops over field headers until the end offset, reads id 1 with
 * readString, skips any other id, then builds the response from that string.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o0OO00O_2 implements Parcelable.Creator<ImportCredentialsResponse> {
   static void OooO0OO(ImportCredentialsResponse response, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeString(parcel, 1, response.Oooo0oo(), false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public ImportCredentialsResponse createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      // This local starts as null rather than an empty string, so a parcel without id 1 gives the
      // response a null string.
      String text = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         if (ParcelReader.getHeaderType(header) != 1) {
            ParcelReader.skipUnknownField(parcel, header);
         } else {
            text = ParcelReader.readString(parcel, header);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      return new ImportCredentialsResponse(text);
   }

   @Override
   public ImportCredentialsResponse[] newArray(int size) {
      return new ImportCredentialsResponse[size];
   }
}
