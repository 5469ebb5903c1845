/*
 * Parcels a RegisterExportResponse, which has no fields. The writer opens and closes an empty
 * object header, and the reader skips any field it finds before returning a new instance.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link RegisterExportResponse}. */
public final class RegisterExportResponseCreator implements Parcelable.Creator<RegisterExportResponse> {
  static void writeToParcel(RegisterExportResponse obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public RegisterExportResponse createFromParcel(Parcel in) {
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        // Only a default branch exists, so each field present is skipped and none reaches the
        // result.
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    return new RegisterExportResponse();
  }

  @Override
  public RegisterExportResponse[] newArray(int size) {
    return new RegisterExportResponse[size];
  }
}
