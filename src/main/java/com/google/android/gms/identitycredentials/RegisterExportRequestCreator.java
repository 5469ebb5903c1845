/*
 * Parcels a RegisterExportRequest as two byte arrays, exported entries in field 1 and current
 * entry in field 2, plus a credential type string in field 3. createFromParcel reads fields by id
 * until the end position from the header and passes them to the constructor in that same order.
 * Any field not present stays null.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link RegisterExportRequest}. */
public final class RegisterExportRequestCreator implements Parcelable.Creator<RegisterExportRequest> {
  static void writeToParcel(RegisterExportRequest obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    // Fields 1 and 2 are both byte arrays, so only the id tells them apart; swapping the ids on
    // one side would quietly exchange exportedEntries and currentEntry.
    ParcelWriter.writeByteArray(out, 1, obj.getExportedEntries(), false);
    ParcelWriter.writeByteArray(out, 2, obj.getCurrentEntry(), false);
    ParcelWriter.writeString(out, 3, obj.getCredentialType(), false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public RegisterExportRequest createFromParcel(Parcel in) {
    byte[] exportedEntries = null;
    byte[] currentEntry = null;
    String credentialType = null;
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1:
          exportedEntries = ParcelReader.createByteArray(in, fieldHeader);
          break;
        case 2:
          currentEntry = ParcelReader.createByteArray(in, fieldHeader);
          break;
        case 3:
          credentialType = ParcelReader.createString(in, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    return new RegisterExportRequest(exportedEntries, currentEntry, credentialType);
  }

  @Override
  public RegisterExportRequest[] newArray(int size) {
    // Returns an array of nulls of the given length; a negative size throws
    // NegativeArraySizeException.
    return new RegisterExportRequest[size];
  }
}
