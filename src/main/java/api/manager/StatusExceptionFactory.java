/*
 * Turns a failed Status into the Exception to report.
 */
package api.manager;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionFactory {
    Exception createException(Status status);
}
