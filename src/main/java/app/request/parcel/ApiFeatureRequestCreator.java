/*
 * Rebuilds an ApiFeatureRequest from a parcel of tagged fields: a Feature list, a boolean and two
 * strings.
 */
package app.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

import app.parcel.ParcelReader;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		String secondString = null;
		String firstString = null;
		ArrayList features = null;
		boolean flag = false;
		// The returned end position bounds the loop, so each field is read until the object's
		// declared length is used up.
		int end = ParcelReader.beginObjectHeader(parcel);
		while (parcel.dataPosition() < end) {
			int header = ParcelReader.readHeader(parcel);
			// Field ids 1 to 4 map to constructor arguments; unknown ids are skipped, so newer
			// writers stay readable, and absent fields keep null or false.
			switch (ParcelReader.getHeaderType(header)) {
				case 1 -> features = ParcelReader.readTypedList(parcel, header, Feature.CREATOR);
				case 2 -> flag = ParcelReader.readBooleanValue(parcel, header);
				case 3 -> firstString = ParcelReader.readString(parcel, header);
				case 4 -> secondString = ParcelReader.readString(parcel, header);
				default -> ParcelReader.skipUnknownField(parcel, header);
			}
		}
		// Checks that reading stopped exactly at the object's end.
		ParcelReader.assertEnd(parcel, end);
		return new ApiFeatureRequest(features, flag, firstString, secondString);
	}

	@Override
	public final Object[] newArray(int i) {
		return new ApiFeatureRequest[i];
	}
}
