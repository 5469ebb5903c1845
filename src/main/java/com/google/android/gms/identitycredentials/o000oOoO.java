/*
 * Reads and writes CredentialOption as six numbered parcel fields: strings under ids 1, 4, 5 and
 * 6, and bundles under ids 2 and 3. OooO0OO emits them inside an object header. createFromParcel
 * loops over field headers up to the recorded end, keeps the last value seen for each id, and
 * builds the option with the six values in id order.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o000oOoO implements Parcelable.Creator<CredentialOption> {
   static void OooO0OO(CredentialOption option, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeString(parcel, 1, option.o000oOoO(), false);
      ParcelWriter.writeBundle(parcel, 2, option.OoooO00(), false);
      ParcelWriter.writeBundle(parcel, 3, option.Oooo0oo(), false);
      ParcelWriter.writeString(parcel, 4, option.OoooO(), false);
      ParcelWriter.writeString(parcel, 5, option.OoooOO0(), false);
      ParcelWriter.writeString(parcel, 6, option.OoooO0O(), false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public CredentialOption createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      // Ids 1, 5 and 6 default to an empty string and ids 2, 3 and 4 to null. For example, a
      // parcel holding only id 1 produces two null bundles and a null id-4 string.
      String field1 = "";
      String field5 = "";
      String field6 = "";
      Bundle field2 = null;
      Bundle field3 = null;
      String field4 = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getHeaderType(header)) {
         case 1:
            // Each case overwrites its local, so if an id appears twice the later value is the one
            // passed to the constructor.
            field1 = ParcelReader.readString(parcel, header);
            break;
         case 2:
            field2 = ParcelReader.readBundle(parcel, header);
            break;
         case 3:
            field3 = ParcelReader.readBundle(parcel, header);
            break;
         case 4:
            field4 = ParcelReader.readString(parcel, header);
            break;
         case 5:
            field5 = ParcelReader.readString(parcel, header);
            break;
         case 6:
            field6 = ParcelReader.readString(parcel, header);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      return new CredentialOption(field1, field2, field3, field4, field5, field6);
   }

   @Override
   public CredentialOption[] newArray(int size) {
      return new CredentialOption[size];
   }
}
