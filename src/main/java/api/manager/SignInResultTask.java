/*
 * Runnable that carries one zak response and, when run, passes it with its SignInClient to
 * handleSignInResponse.
 */
package api.manager;

import com.google.android.gms.signin.internal.zak;

final class SignInResultTask implements Runnable {

    final zak response;

    SignInResultTask(SignInClient outer, zak response) {
        owner = outer;
        this.response = response;
    }

    final SignInClient owner;

    @Override
    public final void run() {
        SignInClient.handleSignInResponse(owner, response);
    }

}
