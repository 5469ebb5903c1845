/*
 * Rebuilds a DetectedActivity from a Parcel block whose field 1 holds the type and field 2 the
 * confidence; any other field id is skipped until the position reaches the block end.
 */
package app.activity.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.DetectedActivity;

import app.parcel.ParcelReader;

public final class DetectedActivityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int blockEnd = ParcelReader.beginObjectHeader(parcel);
        // If a field is missing from the block, type or confidence stays 0.
        int type = 0;
        int confidence = 0;
        while (parcel.dataPosition() < blockEnd) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getHeaderType(header)) {
                case 1:
                    type = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    confidence = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the read position sits at blockEnd before the object is built.
        ParcelReader.assertEnd(parcel, blockEnd);
        return new DetectedActivity(type, confidence);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DetectedActivity[size];
    }
}
