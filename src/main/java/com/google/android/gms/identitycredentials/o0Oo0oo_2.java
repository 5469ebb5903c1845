/*
 * Converts ImportCredentialsRequest to and from a Parcel as a string under field id 1 and a Uri
 * under id 2. OooO0OO writes both inside an object header, the Uri as a nested Parcelable with the
 * caller's flags. createFromParcel reads them by id until the end offset and passes them to the
 * constructor, string first.
 */
package com.google.android.gms.identitycredentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o0Oo0oo_2 implements Parcelable.Creator<ImportCredentialsRequest> {
   static void OooO0OO(ImportCredentialsRequest request, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeString(parcel, 1, request.Oooo0oo(), false);
      ParcelWriter.writeParcelable(parcel, 2, request.OoooO00(), flags, false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public ImportCredentialsRequest createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      String text = null;
      Uri uri = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getHeaderType(header)) {
         case 1:
            text = ParcelReader.readString(parcel, header);
            break;
         case 2:
            // Uri.CREATOR rebuilds the value that writeParcelable stored under id 2; any field
            // left absent stays null.
            uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      return new ImportCredentialsRequest(text, uri);
   }

   @Override
   public ImportCredentialsRequest[] newArray(int size) {
      return new ImportCredentialsRequest[size];
   }
}
