/*
 * Builds the zero-party FIDO API descriptor once at class load, using a shared client key, and
 * creates Fido2Client instances for a given context.
 */
package app.fido2;

import android.content.Context;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.internal.fido.OooO0O0_2;
import com.google.android.gms.internal.fido.OooO0OO_2;

import app.fido.Fido2Client;

public class FidoApi {
	public static final OooO00o_2.OooOO0O_2 clientKey;

	public static final OooO00o_2 zeroPartyApi;

	public static final OooO0O0_2 zeroPartyApiClient;

	static  {
		clientKey = new OooO00o_2.OooOO0O_2();
		// clientKey must already be assigned here because the descriptor captures it.
		zeroPartyApi = new OooO00o_2<>("Fido.U2F_ZERO_PARTY_API", new OooO0OO_2(), clientKey);
		zeroPartyApiClient = new OooO0O0_2();
	}


	public static Fido2Client createClient(Context context) {
		return new Fido2Client(context);
	}


}
