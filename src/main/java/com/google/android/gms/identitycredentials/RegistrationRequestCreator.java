/*
 * Parcels a RegistrationRequest as seven tagged fields. Fields 1 and 2 are byte arrays for the
 * callback data token and id; fields 3, 4, 6 and 7 are strings for name, display name, notUsed1
 * and notUsed2; field 5 is a string list for the public key credential list. The reader fills
 * locals by id until the header's end position and passes them to the constructor in id order.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import parcel.ParcelWriter;

import java.util.Collections;
import java.util.List;

/** Parcelable creator for {@link RegistrationRequest}. */
public final class RegistrationRequestCreator implements Parcelable.Creator<RegistrationRequest> {
  static void writeToParcel(RegistrationRequest obj, Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.writeByteArray(out, 1, obj.getCallbackDataToken(), false);
    ParcelWriter.writeByteArray(out, 2, obj.getId(), false);
    ParcelWriter.writeString(out, 3, obj.getName(), false);
    ParcelWriter.writeString(out, 4, obj.getDisplayName(), false);
    ParcelWriter.writeStringList(out, 5, obj.getPublicKeyCredentialList(), false);
    ParcelWriter.writeString(out, 6, obj.getNotUsed1(), false);
    ParcelWriter.writeString(out, 7, obj.getNotUsed2(), false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public RegistrationRequest createFromParcel(Parcel in) {
    // Defaults differ by type: the byte arrays start null, the strings start empty and the list
    // starts as an empty list. A parcel holding only fields 1 and 2 therefore yields empty name
    // and displayName and an empty credential list rather than nulls.
    byte[] callbackDataToken = null;
    byte[] id = null;
    String name = "";
    String displayName = "";
    // Collections.emptyList() is immutable, so code receiving this default cannot add to it; a
    // list read from field 5 replaces it.
    List<String> publicKeyCredentialList = Collections.emptyList();
    String notUsed1 = "";
    String notUsed2 = "";
    int parcelSize = ParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < parcelSize) {
      int fieldHeader = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1:
          callbackDataToken = ParcelReader.createByteArray(in, fieldHeader);
          break;
        case 2:
          id = ParcelReader.createByteArray(in, fieldHeader);
          break;
        case 3:
          name = ParcelReader.createString(in, fieldHeader);
          break;
        case 4:
          displayName = ParcelReader.createString(in, fieldHeader);
          break;
        case 5:
          publicKeyCredentialList = ParcelReader.createStringList(in, fieldHeader);
          break;
        case 6:
          notUsed1 = ParcelReader.createString(in, fieldHeader);
          break;
        case 7:
          notUsed2 = ParcelReader.createString(in, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(in, parcelSize);
    // Arguments follow field id order, 1 through 7.
    return new RegistrationRequest(callbackDataToken, id, name, displayName, publicKeyCredentialList, notUsed1, notUsed2);
  }

  @Override
  public RegistrationRequest[] newArray(int size) {
    return new RegistrationRequest[size];
  }
}
