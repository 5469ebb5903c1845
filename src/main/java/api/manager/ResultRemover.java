/*
 * Status listener that removes one pending result from its registry's collection once that result
 * completes.
 */
package api.manager;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class ResultRemover implements PendingResult.StatusListener {

    final BasePendingResult pendingResult;

    ResultRemover(PendingResultRegistry outer, BasePendingResult pendingResult) {
        owner = outer;
        this.pendingResult = pendingResult;
    }


    final PendingResultRegistry owner;

    @Override
    public final void onComplete(Status status) {
        // The completion status is ignored, so the result is removed on success and failure alike
        // and the registry stops tracking it.
        PendingResultRegistry.getPendingResults(owner).remove(pendingResult);
    }
}
