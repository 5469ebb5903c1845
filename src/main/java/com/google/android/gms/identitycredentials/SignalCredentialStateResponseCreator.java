/*
 * Parcels a SignalCredentialStateResponse, which carries no fields. writeToParcel opens and at
 * once finishes the object header, and createFromParcel skips every field it meets before
 * returning a new instance.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link SignalCredentialStateResponse}. */
public final class SignalCredentialStateResponseCreator implements Parcelable.Creator<SignalCredentialStateResponse> {
  static void writeToParcel(SignalCredentialStateResponse obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public SignalCredentialStateResponse createFromParcel(Parcel in) {
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    return new SignalCredentialStateResponse();
  }

  /**
   * Returns an array of nulls of the given length; a negative size throws
   * NegativeArraySizeException.
   */
  @Override
  public SignalCredentialStateResponse[] newArray(int size) {
    return new SignalCredentialStateResponse[size];
  }
}
