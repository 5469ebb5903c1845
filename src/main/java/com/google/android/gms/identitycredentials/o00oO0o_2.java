/*
 * Parcels GetCredentialTransferCapabilitiesRequest as one Bundle under field id 1. OooO0OO writes
 * the bundle inside an object header. createFromParcel reads headers until the end offset, keeps
 * id 1 as the bundle, and passes any other id to skipUnknownField.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o00oO0o_2 implements Parcelable.Creator<GetCredentialTransferCapabilitiesRequest> {
   static void OooO0OO(GetCredentialTransferCapabilitiesRequest request, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeBundle(parcel, 1, request.Oooo0oo(), false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public GetCredentialTransferCapabilitiesRequest createFromParcel(Parcel parcel) {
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

      // assertEnd is given the same end offset that beginObjectHeader returned, once the loop has
      // stopped with the position at or past it.
      ParcelReader.assertEnd(parcel, end);
      return new GetCredentialTransferCapabilitiesRequest(bundle);
   }

   @Override
   public GetCredentialTransferCapabilitiesRequest[] newArray(int size) {
      return new GetCredentialTransferCapabilitiesRequest[size];
   }
}
