/*
 * Posted by startResolution and run on the main looper, this picks how to resolve one stored
 * failure. It may launch the result's resolution intent for result with request code 1, or hand
 * the error code to the availability object with request code 2. For code 18 it shows a dialog
 * whose dismissal is scheduled. Otherwise it fails the pending resolution at once.
 */
package api.manager;

import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

import play.services.api.Preconditions;

final class ResolutionRunnable implements Runnable {
    final ResolutionLifecycleCallback owner;
    private final ConnectionResultHolder failure;
    
    ResolutionRunnable(ResolutionLifecycleCallback owner, ConnectionResultHolder failure) {
        this.owner = owner;
        this.failure = failure;
    }
    
    @Override
    public final void run() {
        // Nothing happens while the host is stopped, and the pending failure is left in place.
        if (!owner.started) return;
                ConnectionResult result = failure.getConnectionResult();
                // When result.OoooO() is true, the resolution intent is checked for null and
                // wrapped for GoogleApiActivity with the failure's id. The reply comes back to
                // onActivityResult with request code 1.
                if (result.OoooO()) {
                    owner.fragment.startActivityForResult(
                            GoogleApiActivity.OooO00o(owner.getActivity(), Preconditions.checkNotNull(result.OoooO0O()), failure.getErrorCode(), false), 1);
                } else if (owner.availability.OooO00o(
                                owner.getActivity(), result.Oooo0oo(), null)
                        != null) {
                    // Request code 2 matches the branch in onActivityResult that checks
                    // availability again. The owner, which implements OnCancelListener, is passed
                    // in as well.
                    owner.availability.OooOo0O(
                            owner.getActivity(),
                            owner.fragment,
                            result.Oooo0oo(),
                            2,
                            owner);
                } else if (result.Oooo0oo() == 18) {
                    // Code 18 gets a dialog from the owner, and the dialog is handed to a
                    // DialogDismissTask registered through the application context.
                    Dialog dialog = owner.availability.OooOOo0(owner.getActivity(), owner);
                    owner.availability.OooOOo(
                            owner.getActivity().getApplicationContext(),
                            new DialogDismissTask(this, dialog));
                } else {
                    // There is no way to resolve this, so the pending failure is cleared and
                    // reported through fail().
                    ResolutionLifecycleCallback.failPendingFrom(owner, result, failure.getErrorCode());
                }
            }
}
