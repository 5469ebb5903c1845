/*
 * Client for registering FIDO2 credentials: registerCredential wraps the options in a
 * Fido2RegisterCall, tags it with method key 5407 and submits it through the inherited OooOOo0,
 * returning a Task that later yields a PendingIntent. Every instance shares the static API
 * descriptor built from the name Fido.FIDO2_API, an o0oo0000 and the static builder.
 */
package app.fido;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.OooOO0_2;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.o0oo0000;

import api.manager.CallbackFactory;
import api.manager.ApiCallMethod;

import app.tasks.Task;

public class Fido2Client extends OooOO0_2<com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2> {
  private static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 sClientBuilder = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<>();
  private static final com.google.android.gms.common.api.OooO00o_2 API = new com.google.android.gms.common.api.OooO00o_2<>("Fido.FIDO2_API", new o0oo0000(), sClientBuilder);

  @Deprecated
  public Fido2Client(Context context) {
    super(context, API, com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO00o, new CallbackFactory());
  }

  public Task<PendingIntent> registerCredential(PublicKeyCredentialCreationOptions options) {
    return OooOOo0(ApiCallMethod.newBuilder()
            .setRemoteCall(new Fido2RegisterCall(this, options))
            .setMethodKey(5407)
            .build());
  }
}
