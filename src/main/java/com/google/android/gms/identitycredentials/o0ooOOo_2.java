/*
 * Converts ImportCredentialsForDeviceSetupRequest to and from a Parcel as three numbered fields: a
 * string (id 1), a Uri (id 2) and a Bundle (id 3). OooO0OO writes them in an object header.
 * createFromParcel collects each by id until the end offset and calls the constructor with string,
 * Uri and bundle in that order.
 */
package com.google.android.gms.identitycredentials;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o0ooOOo_2 implements Parcelable.Creator<ImportCredentialsForDeviceSetupRequest> {
   static void OooO0OO(ImportCredentialsForDeviceSetupRequest request, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      // The accessor order here differs from the constructor argument order; only the field id
      // links them. Id 1 must therefore stay the string, 2 the Uri and 3 the bundle on both the
      // write and read sides.
      ParcelWriter.writeString(parcel, 1, request.OoooO00(), false);
      ParcelWriter.writeParcelable(parcel, 2, request.OoooO0O(), flags, false);
      ParcelWriter.writeBundle(parcel, 3, request.Oooo0oo(), false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public ImportCredentialsForDeviceSetupRequest createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      String text = null;
      Uri uri = null;
      Bundle bundle = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getHeaderType(header)) {
         case 1:
            text = ParcelReader.readString(parcel, header);
            break;
         case 2:
            uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 3:
            bundle = ParcelReader.readBundle(parcel, header);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      // Any of the three ids missing from the parcel reaches the constructor as null.
      return new ImportCredentialsForDeviceSetupRequest(text, uri, bundle);
   }

   @Override
   public ImportCredentialsForDeviceSetupRequest[] newArray(int size) {
      return new ImportCredentialsForDeviceSetupRequest[size];
   }
}
