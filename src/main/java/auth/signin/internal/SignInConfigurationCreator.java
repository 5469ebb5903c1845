/*
 * Rebuilds a SignInConfiguration from a parcel of tagged fields, and creates typed arrays of it.
 */
package auth.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import app.parcel.ParcelReader;

/**
 * Creates {@link SignInConfiguration} instances from parcels.
 */
public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
	   public final Object createFromParcel(Parcel parcel) {
	      int objectHeader = ParcelReader.beginObjectHeader(parcel);
	      String s = null;
	      GoogleSignInOptions options = null;

	      // Fields may arrive in any order; reading stops at the object's end position taken from
	      // the header.
	      while (parcel.dataPosition() < objectHeader) {
	         int header = ParcelReader.readHeader(parcel);
	         // Field 2 is the string and field 5 is the options; any other field is skipped.
	         // Unknown fields are therefore tolerated, and absent ones stay null.
	         switch (ParcelReader.getHeaderType(header)) {
	            case 2:
	               s = ParcelReader.readString(parcel, header);
	               break;
	            case 5:
	               options = ParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
	               break;
	            default:
	               ParcelReader.skipUnknownField(parcel, header);
	         }
	      }

	      ParcelReader.assertEnd(parcel, objectHeader);
	      return new SignInConfiguration(s, options);
	   }

	   @Override
	   public final Object[] newArray(int size) {
	      // Elements start as null, as in any new Java array.
	      return new SignInConfiguration[size];
	   }
}
