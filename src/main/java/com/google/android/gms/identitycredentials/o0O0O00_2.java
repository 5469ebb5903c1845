/*
 * Carries PendingImportCredentialsHandle across a Parcel as a single PendingIntent under field id
 * 1. OooO0OO writes the intent as a nested Parcelable with the caller's flags. createFromParcel
 * restores it with PendingIntent.CREATOR, skipping any other id it meets before the end offset.
 */
package com.google.android.gms.identitycredentials;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o0O0O00_2 implements Parcelable.Creator<PendingImportCredentialsHandle> {
   static void OooO0OO(PendingImportCredentialsHandle handle, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeParcelable(parcel, 1, handle.Oooo0oo(), flags, false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public PendingImportCredentialsHandle createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      PendingIntent intent = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         if (ParcelReader.getHeaderType(header) != 1) {
            ParcelReader.skipUnknownField(parcel, header);
         } else {
            intent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      // The constructor receives whatever the last id 1 field held, or a null intent if the parcel
      // had no id 1.
      return new PendingImportCredentialsHandle(intent);
   }

   @Override
   public PendingImportCredentialsHandle[] newArray(int size) {
      return new PendingImportCredentialsHandle[size];
   }
}
