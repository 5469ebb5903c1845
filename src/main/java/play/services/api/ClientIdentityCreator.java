/*
 * Rebuilds a ClientIdentity from a Parcel in header-tagged format. It reads headers until the
 * object's end position, taking id 1 as the uid and id 2 as the package name. It skips other ids
 * and then checks that the end was reached exactly.
 */
package play.services.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;

import app.parcel.ParcelReader;

public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the absolute parcel position where this object's data ends.
        int end = ParcelReader.beginObjectHeader(parcel);

        String packageName = null;
        // A field that is missing keeps its default, so the uid stays 0 and the package name null.
        int uid = 0;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int id = ParcelReader.getHeaderType(header);

            switch (id) {
                case 1:
                    uid = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    packageName = ParcelReader.readString(parcel, header);
                    break;
                // Skipping unknown ids lets the reader accept parcels that carry extra fields.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.assertEnd(parcel, end);
        return new ClientIdentity(uid, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientIdentity[size];
    }
}
