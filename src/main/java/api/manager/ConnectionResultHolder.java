/*
 * Immutable pair of a ConnectionResult and an int error code.
 */
package api.manager;

import com.google.android.gms.common.ConnectionResult;

import play.services.api.Preconditions;

final class ConnectionResultHolder {
    private final ConnectionResult connectionResult;

    private final int errorCode;

    ConnectionResultHolder(ConnectionResult connectionResult, int errorCode) {
        // A null result is rejected here, so getConnectionResult never returns null; the error
        // code is stored without checks.
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }

    final int getErrorCode() {
        return errorCode;
    }

    final ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
