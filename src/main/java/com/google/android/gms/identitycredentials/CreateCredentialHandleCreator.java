/*
 * Parcels a CreateCredentialHandle made of a PendingIntent in field 1 and a
 * CreateCredentialResponse in field 2. Both are written as nested parcelables and read back
 * through each type's CREATOR. A field missing from the parcel stays null in the rebuilt handle.
 */
package com.google.android.gms.identitycredentials;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link CreateCredentialHandle}. */
public final class CreateCredentialHandleCreator implements Parcelable.Creator<CreateCredentialHandle> {
  static void writeToParcel(CreateCredentialHandle obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    // flags is passed through unchanged, so the nested PendingIntent and response are written with
    // the caller's parcel flags.
    ParcelWriter.writeParcelable(out, 1, obj.getPendingIntent(), flags, false);
    ParcelWriter.writeParcelable(out, 2, obj.getCreateCredentialResponse(), flags, false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public CreateCredentialHandle createFromParcel(Parcel in) {
    PendingIntent pendingIntent = null;
    CreateCredentialResponse createCredentialResponse = null;
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1:
          pendingIntent = ParcelReader.createParcelable(in, fieldHeader, PendingIntent.CREATOR);
          break;
        case 2:
          // The response is decoded through CreateCredentialResponse.CREATOR, so its nested bytes
          // must follow the layout that creator reads.
          createCredentialResponse = ParcelReader.createParcelable(in, fieldHeader, CreateCredentialResponse.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    return new CreateCredentialHandle(pendingIntent, createCredentialResponse);
  }

  @Override
  public CreateCredentialHandle[] newArray(int size) {
    return new CreateCredentialHandle[size];
  }
}
