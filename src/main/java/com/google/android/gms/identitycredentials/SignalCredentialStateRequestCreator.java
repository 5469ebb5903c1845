/*
 * Parcels a SignalCredentialStateRequest as an account id string in field 1, a credential type
 * string in field 2 and a credential data Bundle in field 3. The reader dispatches on field id
 * until the end position from the object header. Field order on the wire therefore does not
 * matter, and any missing field stays null.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link SignalCredentialStateRequest}. */
public final class SignalCredentialStateRequestCreator implements Parcelable.Creator<SignalCredentialStateRequest> {
  static void writeToParcel(SignalCredentialStateRequest obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    // Fields 1 and 2 are both strings, so only their ids keep accountId and credentialType from
    // swapping.
    ParcelWriter.writeString(out, 1, obj.getAccountId(), false);
    ParcelWriter.writeString(out, 2, obj.getCredentialType(), false);
    ParcelWriter.writeBundle(out, 3, obj.getCredentialData(), false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public SignalCredentialStateRequest createFromParcel(Parcel in) {
    String accountId = null;
    String credentialType = null;
    Bundle credentialData = null;
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1:
          accountId = ParcelReader.createString(in, fieldHeader);
          break;
        case 2:
          credentialType = ParcelReader.createString(in, fieldHeader);
          break;
        case 3:
          credentialData = ParcelReader.createBundle(in, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    // Arguments follow field ids 1 to 3.
    return new SignalCredentialStateRequest(accountId, credentialType, credentialData);
  }

  @Override
  public SignalCredentialStateRequest[] newArray(int size) {
    return new SignalCredentialStateRequest[size];
  }
}
