/*
 * BasePendingResult bound to a GoogleApiClient whose failed result is the Status itself.
 */
package api.manager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class PendingStatusResult extends BasePendingResult {
    public PendingStatusResult(GoogleApiClient apiClient) {
        super(apiClient);
    }

    @Override
    protected final Result createFailedResult(Status status) {
        // Status implements Result, so the failure status is returned directly without wrapping.
        return status;
    }
}
