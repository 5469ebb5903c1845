/*
 * Immutable holder that pairs a TaskApiCall with an OooOO0_2 and an int client id, all fixed at
 * construction.
 */
package api.manager;

import com.google.android.gms.common.api.OooOO0_2;

public final class ApiRegistration {
    public final TaskApiCall apiClient;

    public final OooOO0_2 api;

    public final int clientId;

    public ApiRegistration(TaskApiCall connectionState, int clientId, OooOO0_2 api) {
        this.apiClient = connectionState;
        this.clientId = clientId;
        this.api = api;
    }
}
