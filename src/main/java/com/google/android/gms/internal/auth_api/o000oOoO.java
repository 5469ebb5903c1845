/*
 * Defines one Feature constant, a name plus a version number, for each sign-in service operation,
 * all built once in the static initializer. OooOo0O gathers all 21 constants in declaration order
 * and is the list that Oooo0_2.OooOo0 reports as supported. Oooo000_2 uses individual constants as
 * per-call requirements: OooO0oO for the sign-in intent and OooO0O0 for sign-out.
 */
package com.google.android.gms.internal.auth_api;

import com.google.android.gms.common.Feature;

// Features of the sign-in service; OooOo0O lists all of them.
public final class o000oOoO {
    public static final Feature OooO00o;
    public static final Feature OooO0O0;
    public static final Feature OooO0OO;
    public static final Feature OooO0Oo;
    public static final Feature OooO0o0;
    public static final Feature OooO0o;
    public static final Feature OooO0oO;
    public static final Feature OooO0oo;
    public static final Feature OooO;
    public static final Feature OooOO0;
    public static final Feature OooOO0O;
    public static final Feature OooOO0o;
    public static final Feature OooOOO0;
    public static final Feature OooOOO;
    public static final Feature OooOOOO;
    public static final Feature OooOOOo;
    public static final Feature OooOOo0;
    public static final Feature OooOOo;
    public static final Feature OooOOoo;
    public static final Feature OooOo00;
    public static final Feature OooOo0;
    /**
     * The array reference is final, but its elements can still be replaced, and Oooo0_2 hands out
     * this exact array.
     */
    public static final Feature[] OooOo0O;

    static {
        // These locals only relay each new Feature into its static field. The last three re-read
        // fields that are already assigned.
        Feature feature;
        Feature feature2;
        Feature feature3;
        Feature feature4;
        Feature feature5;
        Feature feature6;
        Feature feature7;
        Feature feature8;
        Feature feature9;
        Feature feature10;
        Feature feature11;
        Feature feature12;
        Feature feature13;
        Feature feature14;
        Feature feature15;
        Feature feature16;
        Feature feature17;
        Feature feature18;
        Feature feature19;
        Feature feature20;
        Feature feature21;
        Feature feature22;
        Feature feature23;
        Feature feature24;
        // Versions differ per feature: begin_sign_in is 9, save_password 4, get_sign_in_intent 6,
        // sign_out 2, and most others 1.
        feature = new Feature("auth_api_credentials_begin_sign_in", 9L);
        OooO00o = feature;
        feature2 = new Feature("auth_api_credentials_sign_out", 2L);
        OooO0O0 = feature2;
        feature3 = new Feature("auth_api_credentials_authorize", 1L);
        OooO0OO = feature3;
        feature4 = new Feature("auth_api_credentials_revoke_access", 1L);
        OooO0Oo = feature4;
        feature5 = new Feature("auth_api_credentials_clear_token", 1L);
        OooO0o0 = feature5;
        feature6 = new Feature("auth_api_credentials_save_password", 4L);
        OooO0o = feature6;
        feature7 = new Feature("auth_api_credentials_get_sign_in_intent", 6L);
        OooO0oO = feature7;
        feature8 = new Feature("auth_api_credentials_save_account_linking_token", 3L);
        OooO0oo = feature8;
        feature9 = new Feature("auth_api_credentials_get_phone_number_hint_intent", 3L);
        OooO = feature9;
        feature10 = new Feature("auth_api_credentials_verify_with_google", 1L);
        OooOO0 = feature10;
        feature11 = new Feature("auth_api_credentials_credential_provider", 1L);
        OooOO0O = feature11;
        // From here on the WebAuthn, passkey, key-availability and browser-validation features are
        // declared, all at version 1.
        feature12 = new Feature("auth_api_credentials_save_webauthn_credential_specifics", 1L);
        OooOO0o = feature12;
        feature13 = new Feature("auth_api_credentials_list_webauthn_credential_specifics", 1L);
        OooOOO0 = feature13;
        feature14 = new Feature("auth_api_credentials_get_google_passkey_for_export", 1L);
        OooOOO = feature14;
        feature15 = new Feature("auth_api_credentials_get_authentication_intent", 1L);
        OooOOOO = feature15;
        feature16 = new Feature("auth_api_credentials_get_registration_intent", 1L);
        OooOOOo = feature16;
        feature17 = new Feature("auth_api_credentials_check_key_availability", 1L);
        OooOOo0 = feature17;
        feature18 = new Feature("auth_api_credentials_has_discoverable_key", 1L);
        OooOOo = feature18;
        feature19 = new Feature("auth_api_credentials_validate_calling_browser", 1L);
        OooOOoo = feature19;
        feature20 = new Feature("auth_api_credentials_validate_rp_id_and_calling_package", 1L);
        OooOo00 = feature20;
        feature21 = new Feature("auth_api_credentials_get_credential_list_for_browser", 1L);
        OooOo0 = feature21;
        // The array must be built after every field assignment, because Java rejects reading a
        // blank static final field before it is definitely assigned.
        feature22 = OooO00o;
        feature23 = OooO0O0;
        feature24 = OooO0OO;
        OooOo0O = new Feature[]{feature22, feature23, feature24, OooO0Oo, OooO0o0, OooO0o, OooO0oO, OooO0oo, OooO, OooOO0, OooOO0O, OooOO0o, OooOOO0, OooOOO, OooOOOO, OooOOOo, OooOOo0, OooOOo, OooOOoo, OooOo00, OooOo0};
    }
}
