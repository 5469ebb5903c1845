/*
 * Serialises ExportCredentialsToDeviceSetupRequest as a Uri under field id 1 and a Bundle under id
 * 2. OooO0OO writes the Uri through writeParcelable with the caller's flags, and createFromParcel
 * rebuilds it with Uri.CREATOR. It then passes the Uri and bundle to the constructor, and either
 * stays null if its id never appears.
 */
package com.google.android.gms.identitycredentials;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o00O0O_2 implements Parcelable.Creator<ExportCredentialsToDeviceSetupRequest> {
   static void OooO0OO(ExportCredentialsToDeviceSetupRequest request, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      // The flags argument is forwarded only to this nested Parcelable write; the bundle write
      // does not take it.
      ParcelWriter.writeParcelable(parcel, 1, request.OoooO00(), flags, false);
      ParcelWriter.writeBundle(parcel, 2, request.Oooo0oo(), false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public ExportCredentialsToDeviceSetupRequest createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      Bundle bundle = null;
      Uri uri = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getHeaderType(header)) {
         case 1:
            uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 2:
            bundle = ParcelReader.readBundle(parcel, header);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      return new ExportCredentialsToDeviceSetupRequest(uri, bundle);
   }

   @Override
   public ExportCredentialsToDeviceSetupRequest[] newArray(int size) {
      return new ExportCredentialsToDeviceSetupRequest[size];
   }
}
