/*
 * A client callback that, when OooO00o fires, posts a SignOutDisconnectTask onto the owning
 * ApiManager's handler thread.
 */
package api.manager;

import com.google.android.gms.common.internal.OooO0O0_2;

final class ReadyListener implements OooO0O0_2.OooO_2 {
    final ApiManager2 manager;

    ReadyListener(ApiManager2 apiManager2) {
        manager = apiManager2;
    }

    @Override
    public final void OooO00o() {
        ApiManager.getHandler(manager.owner).post(new SignOutDisconnectTask(this));
    }
}
