/*
 * Rebuilds an ActivityRecognitionResult from a Parcel written as a block of tagged fields.
 * createFromParcel reads the block's end offset, then loops over field headers, choosing by each
 * header's field id which local to fill. It builds the result once the position reaches the block
 * end. Ids it does not know are skipped, so a block that carries extra fields still parses.
 */
package app.activity.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // blockEnd is the parcel position where this object's fields stop; the loop reads headers
        // only while the position is before it.
        int blockEnd = ParcelReader.beginObjectHeader(parcel);
        // A field that is absent from the parcel keeps its default here: null for the bundle and
        // list, 0 for the numbers.
        Bundle bundle = null;
        ArrayList<DetectedActivity> activities = null;
        int revision = 0;
        long timeNanos = 0;
        long timeMillis = 0;

        while (parcel.dataPosition() < blockEnd) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getHeaderType(header)) {
                case 1:
                    activities = ParcelReader.readTypedList(parcel, header, DetectedActivity.CREATOR);
                    break;
                case 2:
                    timeMillis = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    timeNanos = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    revision = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                default:
                    // Skipping by header keeps the position in step for the next field.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks the read position against blockEnd once every field has been read.
        ParcelReader.assertEnd(parcel, blockEnd);
        // The constructor order is not the field-id order: id 2 (millis) comes before id 3
        // (nanos), then revision and bundle.
        return new ActivityRecognitionResult(activities, timeMillis, timeNanos, revision, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityRecognitionResult[size];
    }
}
