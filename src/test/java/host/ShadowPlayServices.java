package host;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services being installed (a host that is not here): the served library checks the
 * package and Google's signature on the device, so under Robolectric it reports the services missing.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServices {
  @Implementation
  protected int isGooglePlayServicesAvailable(Context context) {
    return ConnectionResult.SUCCESS;
  }
}
