/*
 * Converts a Credential, made of a type string and a data Bundle, to and from a Parcel using
 * tagged field ids 1 and 2. The read side loops until the end position from the object header and
 * leaves any missing field null.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link Credential}. */
public final class CredentialCreator implements Parcelable.Creator<Credential> {
  static void writeToParcel(Credential obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.writeString(out, 1, obj.getType(), false);
    // Id 2 must match case 2 in createFromParcel, which reads it back as a Bundle.
    ParcelWriter.writeBundle(out, 2, obj.getData(), false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public Credential createFromParcel(Parcel in) {
    String type = null;
    Bundle data = null;
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1:
          type = ParcelReader.createString(in, fieldHeader);
          break;
        case 2:
          data = ParcelReader.createBundle(in, fieldHeader);
          break;
        default:
          // Ids other than 1 and 2 arrive here and are not stored in the result.
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    return new Credential(type, data);
  }

  @Override
  public Credential[] newArray(int size) {
    return new Credential[size];
  }
}
