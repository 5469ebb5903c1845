/*
 * Rebuilds a ModuleInstallStatusUpdate from a parcel by walking tagged fields up to the end
 * position given by the object header. Fields 1, 2 and 5 are ints for the session id, install
 * state and error code, and fields 3 and 4 are boxed longs for bytes downloaded and total bytes.
 * Unknown ids are skipped.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator<ModuleInstallStatusUpdate> {
    @Override
    public final ModuleInstallStatusUpdate createFromParcel(Parcel parcel) {
        int objectHeader = ParcelReader.beginObjectHeader(parcel);
        int sessionId = 0;
        int installState = 0;
        int errorCode = 0;
        // The byte counts are Long objects, so they stay null when their fields are absent, unlike
        // the int fields, which default to 0.
        Long bytesDownloaded = null;
        Long totalBytesToDownload = null;
        while (parcel.dataPosition() < objectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            int headerType = ParcelReader.getHeaderType(readHeader);
            if (headerType != 1) {
                if (headerType != 2) {
                    if (headerType != 3) {
                        if (headerType != 4) {
                            if (headerType != 5) {
                                ParcelReader.skipUnknownField(parcel, readHeader);
                            } else {
                                errorCode = ParcelReader.readInt(parcel, readHeader);
                            }
                        } else {
                            totalBytesToDownload = ParcelReader.readLongObject(parcel, readHeader);
                        }
                    } else {
                        bytesDownloaded = ParcelReader.readLongObject(parcel, readHeader);
                    }
                } else {
                    installState = ParcelReader.readInt(parcel, readHeader);
                }
            } else {
                sessionId = ParcelReader.readInt(parcel, readHeader);
            }
        }
        ParcelReader.assertEnd(parcel, objectHeader);
        // The constructor takes the error code last even though it is field 5, after the two byte
        // counts from fields 3 and 4.
        return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytesToDownload, errorCode);
    }

    @Override
    public final ModuleInstallStatusUpdate[] newArray(int size) {
        return new ModuleInstallStatusUpdate[size];
    }
}
