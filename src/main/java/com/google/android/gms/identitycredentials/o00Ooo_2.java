/*
 * Converts GetCredentialRequest to and from a Parcel with four numbered fields: a typed list of
 * CredentialOption (id 1), a Bundle (id 2), a string (id 3) and a ResultReceiver (id 4). OooO0OO
 * writes them in an object header, and createFromParcel collects each by id before calling the
 * constructor in that order.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.util.ArrayList;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o00Ooo_2 implements Parcelable.Creator<GetCredentialRequest> {
   static void OooO0OO(GetCredentialRequest request, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      // The reader rebuilds list entries with CredentialOption.CREATOR, so each entry written here
      // must be in the form that creator reads.
      ParcelWriter.writeTypedList(parcel, 1, request.Oooo0oo(), false);
      ParcelWriter.writeBundle(parcel, 2, request.OoooO00(), false);
      ParcelWriter.writeString(parcel, 3, request.OoooO0O(), false);
      ParcelWriter.writeParcelable(parcel, 4, request.OoooO(), flags, false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public GetCredentialRequest createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      ArrayList<CredentialOption> options = null;
      Bundle bundle = null;
      String text = null;
      ResultReceiver receiver = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getHeaderType(header)) {
         case 1:
            options = ParcelReader.readTypedList(parcel, header, CredentialOption.CREATOR);
            break;
         case 2:
            bundle = ParcelReader.readBundle(parcel, header);
            break;
         case 3:
            text = ParcelReader.readString(parcel, header);
            break;
         case 4:
            // The ResultReceiver is restored through its own CREATOR, matching the writeParcelable
            // call with id 4 in OooO0OO.
            receiver = ParcelReader.readParcelable(parcel, header, ResultReceiver.CREATOR);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      return new GetCredentialRequest(options, bundle, text, receiver);
   }

   @Override
   public GetCredentialRequest[] newArray(int size) {
      return new GetCredentialRequest[size];
   }
}
