/*
 * Parcels CredentialTransferCapabilities as a single Bundle under field id 1. OooO0OO wraps it in
 * an object header. createFromParcel reads field headers until the end offset, keeps the bundle
 * from id 1, and passes other ids to skipUnknownField.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o0OoOo0_2 implements Parcelable.Creator<CredentialTransferCapabilities> {
   static void OooO0OO(CredentialTransferCapabilities capabilities, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeBundle(parcel, 1, capabilities.Oooo0oo(), false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public CredentialTransferCapabilities createFromParcel(Parcel parcel) {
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
      // With no id 1 field, the capabilities object is built with a null bundle; with several, the
      // last one read is used.
      return new CredentialTransferCapabilities(bundle);
   }

   @Override
   public CredentialTransferCapabilities[] newArray(int size) {
      return new CredentialTransferCapabilities[size];
   }
}
