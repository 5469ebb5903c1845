/*
 * Client contract for saving a password, with the result delivered through a Task.
 */
package app.auth.identity;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;

import app.tasks.Task;

public interface CredentialsClient {

    @Deprecated
    Task<SavePasswordResult> savePassword(SavePasswordRequest request);

}
