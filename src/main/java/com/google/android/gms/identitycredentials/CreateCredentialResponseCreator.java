/*
 * Parcels a CreateCredentialResponse as a type string in field 1 and a data Bundle in field 2. It
 * is rebuilt by walking tagged fields up to the end position that the object header gives. A field
 * absent from the parcel reaches the constructor as null, and unknown ids are skipped.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link CreateCredentialResponse}. */
public final class CreateCredentialResponseCreator implements Parcelable.Creator<CreateCredentialResponse> {
  static void writeToParcel(CreateCredentialResponse obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.writeString(out, 1, obj.getType(), false);
    ParcelWriter.writeBundle(out, 2, obj.getData(), false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public CreateCredentialResponse createFromParcel(Parcel in) {
    String type = null;
    Bundle data = null;
    int parcelSize = ParcelReader.validateObjectHeader(in);
    // The loop ends on position rather than on a field count, so a parcel carrying extra fields
    // still decodes.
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
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    return new CreateCredentialResponse(type, data);
  }

  @Override
  public CreateCredentialResponse[] newArray(int size) {
    return new CreateCredentialResponse[size];
  }
}
