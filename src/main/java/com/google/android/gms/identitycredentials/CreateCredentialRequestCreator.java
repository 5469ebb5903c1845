/*
 * Converts a CreateCredentialRequest to and from a Parcel as six tagged fields. Fields 1, 4 and 5
 * are strings for the type, origin and canonical RP id; fields 2 and 3 are Bundles for candidate
 * query data and credential data; field 6 is a ResultReceiver. writeToParcel and createFromParcel
 * share these ids, and reading dispatches on the id rather than on position. Any field not present
 * leaves its local null.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

/** Parcelable creator for {@link CreateCredentialRequest}. */
public final class CreateCredentialRequestCreator implements Parcelable.Creator<CreateCredentialRequest> {
  static void writeToParcel(CreateCredentialRequest obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    // These ids are the wire contract with createFromParcel. Renumbering one side alone puts data
    // in the wrong slot; for example, swapping 2 and 3 on one side would hand credential data to
    // candidateQueryData.
    ParcelWriter.writeString(out, 1, obj.getType(), false);
    ParcelWriter.writeBundle(out, 2, obj.getCandidateQueryData(), false);
    ParcelWriter.writeBundle(out, 3, obj.getCredentialData(), false);
    ParcelWriter.writeString(out, 4, obj.getOrigin(), false);
    ParcelWriter.writeString(out, 5, obj.getCanonicalRpId(), false);
    ParcelWriter.writeParcelable(out, 6, obj.getResultReceiver(), flags, false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public CreateCredentialRequest createFromParcel(Parcel in) {
    String type = null;
    Bundle candidateQueryData = null;
    Bundle credentialData = null;
    String origin = null;
    String canonicalRpId = null;
    ResultReceiver resultReceiver = null;
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1:
          type = ParcelReader.createString(in, fieldHeader);
          break;
        case 2:
          candidateQueryData = ParcelReader.createBundle(in, fieldHeader);
          break;
        case 3:
          credentialData = ParcelReader.createBundle(in, fieldHeader);
          break;
        case 4:
          origin = ParcelReader.createString(in, fieldHeader);
          break;
        case 5:
          canonicalRpId = ParcelReader.createString(in, fieldHeader);
          break;
        case 6:
          // The receiver is read back through ResultReceiver.CREATOR, matching the writeParcelable
          // call for field 6.
          resultReceiver = ParcelReader.createParcelable(in, fieldHeader, ResultReceiver.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    // Arguments follow field id order, 1 through 6.
    return new CreateCredentialRequest(type, candidateQueryData, credentialData, origin, canonicalRpId, resultReceiver);
  }

  @Override
  public CreateCredentialRequest[] newArray(int size) {
    return new CreateCredentialRequest[size];
  }
}
