/*
 * Rebuilds a UserVerificationRequirement from a single string in the parcel through fromString,
 * and creates arrays of that type.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import exceptions.InvalidValueException;

final class Oooo000_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String value = parcel.readString();

        try {
            return UserVerificationRequirement.fromString(value);
        } catch (InvalidValueException e) {
            // The exception is wrapped because createFromParcel cannot declare a checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        return new UserVerificationRequirement[n];
    }

}
