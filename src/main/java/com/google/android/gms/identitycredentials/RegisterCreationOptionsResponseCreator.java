/*
 * Parcels a RegisterCreationOptionsResponse, which carries no fields. Writing emits only an opened
 * and closed object header. Reading walks whatever fields are present, stores none of them and
 * returns a new empty instance.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link RegisterCreationOptionsResponse}. */
public final class RegisterCreationOptionsResponseCreator implements Parcelable.Creator<RegisterCreationOptionsResponse> {
  static void writeToParcel(RegisterCreationOptionsResponse obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public RegisterCreationOptionsResponse createFromParcel(Parcel in) {
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        // With no other cases, every field id is skipped, so a parcel from a writer that adds
        // fields still decodes to an empty response.
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    return new RegisterCreationOptionsResponse();
  }

  @Override
  public RegisterCreationOptionsResponse[] newArray(int size) {
    return new RegisterCreationOptionsResponse[size];
  }
}
