/*
 * Writes a ClearTypedCreationOption as three tagged fields and rebuilds it from them: field 1 is
 * the ignore-option-id flag, field 2 the credential type string and field 3 the filter list.
 * Reading loops over field headers until the end position from the object header. Fields may
 * therefore arrive in any order, and unknown ids are skipped.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

import java.util.ArrayList;

/** Parcelable creator for {@link ClearCreationOptionsRequest.ClearTypedCreationOption}. */
public final class ClearTypedCreationOptionCreator implements Parcelable.Creator<ClearCreationOptionsRequest.ClearTypedCreationOption> {
  static void writeToParcel(ClearCreationOptionsRequest.ClearTypedCreationOption obj, Parcel out, int flags) {
    // start records where the header was opened, and finishObjectHeader needs it after every field
    // is written, so any new field goes between these two calls.
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.writeBoolean(out, 1, obj.getIgnoreCredentialTypeOptionId());
    ParcelWriter.writeString(out, 2, obj.getCredentialType(), false);
    ParcelWriter.writeStringList(out, 3, obj.getCredentialTypeFilters(), false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public ClearCreationOptionsRequest.ClearTypedCreationOption createFromParcel(Parcel in) {
    // Locals start as null or false, so a parcel that omits a field yields that default; for
    // example, a parcel carrying only field 2 gives ignoreCredentialTypeOptionId false and null
    // filters.
    String credentialType = null;
    boolean ignoreCredentialTypeOptionId = false;
    ArrayList<String> credentialTypeFilters = null;
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1:
          ignoreCredentialTypeOptionId = ParcelReader.readBoolean(in, fieldHeader);
          break;
        case 2:
          credentialType = ParcelReader.createString(in, fieldHeader);
          break;
        case 3:
          credentialTypeFilters = ParcelReader.createStringList(in, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    // The arguments are passed in constructor order (flag, type, filters), which differs from the
    // order the locals are declared in.
    return new ClearCreationOptionsRequest.ClearTypedCreationOption(ignoreCredentialTypeOptionId, credentialType, credentialTypeFilters);
  }

  @Override
  public ClearCreationOptionsRequest.ClearTypedCreationOption[] newArray(int size) {
    return new ClearCreationOptionsRequest.ClearTypedCreationOption[size];
  }
}
