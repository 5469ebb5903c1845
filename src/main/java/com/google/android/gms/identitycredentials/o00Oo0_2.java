/*
 * Parcels ExportCredentialsToDeviceSetupResponse as a single Bundle under field id 1. OooO0OO
 * wraps that one field in an object header. createFromParcel scans the headers up to the end
 * offset, reads id 1 as the bundle, and hands every other id to skipUnknownField.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o00Oo0_2 implements Parcelable.Creator<ExportCredentialsToDeviceSetupResponse> {
   static void OooO0OO(ExportCredentialsToDeviceSetupResponse response, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeBundle(parcel, 1, response.Oooo0oo(), false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public ExportCredentialsToDeviceSetupResponse createFromParcel(Parcel parcel) {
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
      // If id 1 never appears, the response is built with a null bundle; if it appears twice, the
      // later one wins.
      return new ExportCredentialsToDeviceSetupResponse(bundle);
   }

   @Override
   public ExportCredentialsToDeviceSetupResponse[] newArray(int size) {
      return new ExportCredentialsToDeviceSetupResponse[size];
   }
}
