/*
 * Rebuilds a SaveAccountLinkingTokenResult from a numbered-field Parcel. It reads only field 1, as
 * a PendingIntent, and skips every other field number until the object's end position.
 */
package app.auth.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;

import app.parcel.ParcelReader;

public final class SaveAccountLinkingTokenResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int where = ParcelReader.beginObjectHeader(parcel);
        // Stays null if field 1 is absent; if the field appears twice, the later value wins.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < where) {
            int readHeader = ParcelReader.readHeader(parcel);
            if (ParcelReader.getHeaderType(readHeader) != 1) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                pendingIntent = ParcelReader.readParcelable(parcel, readHeader, PendingIntent.CREATOR);
            }
        }
        // Confirms the loop ended exactly at the recorded end.
        ParcelReader.assertEnd(parcel, where);
        return new SaveAccountLinkingTokenResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SaveAccountLinkingTokenResult[size];
    }
}
