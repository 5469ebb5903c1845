/*
 * Parcels ImportCredentialsForDeviceSetupResponse as a single Bundle under field id 1. OooO0OO
 * writes the bundle in an object header. createFromParcel walks field headers up to the end
 * offset, storing id 1 and skipping the rest, before building the response.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o0OOO0o_2 implements Parcelable.Creator<ImportCredentialsForDeviceSetupResponse> {
   static void OooO0OO(ImportCredentialsForDeviceSetupResponse response, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      // Id 1 is the only id createFromParcel keeps; writing the bundle under another id would
      // leave the rebuilt response with a null bundle.
      ParcelWriter.writeBundle(parcel, 1, response.Oooo0oo(), false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public ImportCredentialsForDeviceSetupResponse createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      Bundle bundle = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         if (ParcelReader.getHeaderType(header) != 1) {
            ParcelReader.skipUnknownField(parcel, header);
         } else {
            bundle = ParcelReader.readBundle(parcel, header);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      return new ImportCredentialsForDeviceSetupResponse(bundle);
   }

   @Override
   public ImportCredentialsForDeviceSetupResponse[] newArray(int size) {
      return new ImportCredentialsForDeviceSetupResponse[size];
   }
}
