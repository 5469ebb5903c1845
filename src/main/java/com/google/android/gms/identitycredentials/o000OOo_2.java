/*
 * Converts RegisterCreationOptionsRequest to and from a Parcel as numbered fields inside an object
 * header. OooO0OO writes two byte arrays under ids 1 and 2 and three strings under ids 3 to 5,
 * then closes the header. createFromParcel walks the field headers up to the end offset, fills one
 * local per id, and passes them to the constructor in id order.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

public final class o000OOo_2 implements Parcelable.Creator<RegisterCreationOptionsRequest> {
   /**
    * The field ids used here must match the case labels in createFromParcel. The write order
    * itself does not matter to the reader, because it dispatches on the id of each header.
    */
   static void OooO0OO(RegisterCreationOptionsRequest request, Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeByteArray(parcel, 1, request.Oooo0oo(), false);
      ParcelWriter.writeByteArray(parcel, 2, request.OoooO(), false);
      ParcelWriter.writeString(parcel, 3, request.OoooOO0(), false);
      ParcelWriter.writeString(parcel, 4, request.OoooO0O(), false);
      ParcelWriter.writeString(parcel, 5, request.OoooO00(), false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public RegisterCreationOptionsRequest createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      // Only field 5 starts as an empty string, so a parcel without id 5 yields "" there, while
      // missing ids 1 to 4 stay null.
      String field5 = "";
      byte[] field1 = null;
      byte[] field2 = null;
      String field3 = null;
      String field4 = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getHeaderType(header)) {
         case 1:
            field1 = ParcelReader.readByteArray(parcel, header);
            break;
         case 2:
            field2 = ParcelReader.readByteArray(parcel, header);
            break;
         case 3:
            field3 = ParcelReader.readString(parcel, header);
            break;
         case 4:
            field4 = ParcelReader.readString(parcel, header);
            break;
         case 5:
            field5 = ParcelReader.readString(parcel, header);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.assertEnd(parcel, end);
      return new RegisterCreationOptionsRequest(field1, field2, field3, field4, field5);
   }

   @Override
   public RegisterCreationOptionsRequest[] newArray(int size) {
      return new RegisterCreationOptionsRequest[size];
   }
}
