/*
 * Parcels a RegistrationResponse, which has no fields. Writing produces only an empty object
 * header, and reading skips every field in the parcel before returning a new instance.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link RegistrationResponse}. */
public final class RegistrationResponseCreator implements Parcelable.Creator<RegistrationResponse> {
  static void writeToParcel(RegistrationResponse obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public RegistrationResponse createFromParcel(Parcel in) {
    int parcelSize = ParcelReader.validateObjectHeader(in);
    // The loop still runs, so any fields present are read past up to parcelSize before ensureAtEnd
    // is called.
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    return new RegistrationResponse();
  }

  @Override
  public RegistrationResponse[] newArray(int size) {
    return new RegistrationResponse[size];
  }
}
