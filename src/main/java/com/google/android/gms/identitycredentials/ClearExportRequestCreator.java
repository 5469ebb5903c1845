/*
 * Converts a ClearExportRequest to and from a Parcel as tagged fields. writeToParcel writes field
 * 1, the register-all flag, and field 2, the filter string list, between a begin and a finish
 * header call. createFromParcel reads fields until the end position given by the object header,
 * stores each one by its id, and skips any id it does not know.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

import java.util.ArrayList;

/** Parcelable creator for {@link ClearExportRequest}. */
public final class ClearExportRequestCreator implements Parcelable.Creator<ClearExportRequest> {
  /**
   * The ids 1 and 2 written here are the cases read in createFromParcel, so both sides must change
   * together.
   */
  static void writeToParcel(ClearExportRequest obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.writeBoolean(out, 1, obj.getRegisterAllCredentialsOption());
    ParcelWriter.writeStringList(out, 2, obj.getCredentialTypeFilters(), false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public ClearExportRequest createFromParcel(Parcel in) {
    boolean registerAllCredentialsOption = false;
    ArrayList<String> credentialTypeFilters = null;
    // The returned value is compared with dataPosition, so it is an end offset within the parcel,
    // not the length of the body.
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1:
          registerAllCredentialsOption = ParcelReader.readBoolean(in, fieldHeader);
          break;
        case 2:
          credentialTypeFilters = ParcelReader.createStringList(in, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    return new ClearExportRequest(registerAllCredentialsOption, credentialTypeFilters);
  }

  @Override
  public ClearExportRequest[] newArray(int size) {
    return new ClearExportRequest[size];
  }
}
