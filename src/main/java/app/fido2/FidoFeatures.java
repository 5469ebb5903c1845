/*
 * Declares the named, versioned FIDO capabilities as constants and gathers them into one array for
 * bulk use. Each Feature pairs a capability name with a version number, and all of them are
 * created once in the static block. Most features are at version 1. A few are at 2 or 3:
 * list_credentials, authenticate_passkey and list_discoverable_credentials variants, plus register
 * and sign. Each field is assigned exactly once through a local variable so that the same object
 * can also be placed in allFeatures.
 */
package app.fido2;

import com.google.android.gms.common.Feature;

public final class FidoFeatures {
	/**
	 * Holds all 29 Feature constants below, in the order they are created in the static block
	 * rather than the order the fields are declared. For example, index 0 is
	 * cancel_target_direct_transfer and index 28 is the privileged security-key-only registration
	 * pending intent. The array itself is public and its elements can be replaced by any caller.
	 */
	public static final Feature[] allFeatures;
	public static final Feature cancelTargetDirectTransfer;
	public static final Feature deleteCredential;
	public static final Feature deleteDevicePublicKey;
	public static final Feature firstPartyApiGetLinkInfo;
	public static final Feature getBrowserHybridClientRegistrationPendingIntent;
	public static final Feature getBrowserHybridClientSignPendingIntent;
	public static final Feature getOrGenerateDevicePublicKey;
	public static final Feature getPasskeys;
	public static final Feature isUserVerifyingPlatformAuthenticatorAvailable;
	public static final Feature isUserVerifyingPlatformAuthenticatorAvailableForCredential;
	public static final Feature privilegedApiListCredentials;
	public static final Feature privilegedAuthenticatePasskey;
	public static final Feature privilegedRegisterPasskeyWithSyncAccount;
	public static final Feature startTargetDirectTransfer;
	public static final Feature updatePasskey;
	public static final Feature zeroPartyApiAuthenticatePasskey;
	public static final Feature zeroPartyApiGetFidoSecurityKeyOnlyRegistrationPendingIntent;
	public static final Feature zeroPartyApiGetFidoSecurityKeyOnlySignPendingIntent;
	public static final Feature zeroPartyApiGetHybridClientRegistrationPendingIntent;
	public static final Feature zeroPartyApiGetHybridClientSignPendingIntent;
	public static final Feature zeroPartyApiGetPrivilegedFidoSecurityKeyOnlyRegistrationPendingIntent;
	public static final Feature zeroPartyApiGetPrivilegedFidoSecurityKeyOnlySignPendingIntent;
	public static final Feature zeroPartyApiGetPrivilegedHybridClientRegistrationPendingIntent;
	public static final Feature zeroPartyApiGetPrivilegedHybridClientSignPendingIntent;
	public static final Feature zeroPartyApiListDiscoverableCredentials;
	public static final Feature zeroPartyApiRegister;
	public static final Feature zeroPartyApiRegisterPasskey;
	public static final Feature zeroPartyApiRegisterPasskeyWithSyncAccount;
	public static final Feature zeroPartyApiSign;

	static {
		// Each local is assigned to its field and then reused in allFeatures, so the field and the
		// array entry are the same object.
		Feature feature = new Feature("cancel_target_direct_transfer", 1L);
		cancelTargetDirectTransfer = feature;
		Feature feature2 = new Feature("delete_credential", 1L);
		deleteCredential = feature2;
		Feature feature3 = new Feature("delete_device_public_key", 1L);
		deleteDevicePublicKey = feature3;
		Feature feature4 = new Feature("get_or_generate_device_public_key", 1L);
		getOrGenerateDevicePublicKey = feature4;
		Feature feature5 = new Feature("get_passkeys", 1L);
		getPasskeys = feature5;
		Feature feature6 = new Feature("update_passkey", 1L);
		updatePasskey = feature6;
		Feature feature7 = new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
		isUserVerifyingPlatformAuthenticatorAvailableForCredential = feature7;
		Feature feature8 = new Feature("is_user_verifying_platform_authenticator_available", 1L);
		isUserVerifyingPlatformAuthenticatorAvailable = feature8;
		// This is the first feature above version 1: the privileged credential listing is declared
		// at version 2.
		Feature feature9 = new Feature("privileged_api_list_credentials", 2L);
		privilegedApiListCredentials = feature9;
		Feature feature10 = new Feature("start_target_direct_transfer", 1L);
		startTargetDirectTransfer = feature10;
		Feature feature11 = new Feature("first_party_api_get_link_info", 1L);
		firstPartyApiGetLinkInfo = feature11;
		// Register and sign are the only zero-party features at version 3 apart from
		// authenticate_passkey below.
		Feature feature12 = new Feature("zero_party_api_register", 3L);
		zeroPartyApiRegister = feature12;
		Feature feature13 = new Feature("zero_party_api_sign", 3L);
		zeroPartyApiSign = feature13;
		// Discoverable credential listing is at version 2, between the version-1 passkey features
		// and the version-3 register and sign.
		Feature feature14 = new Feature("zero_party_api_list_discoverable_credentials", 2L);
		zeroPartyApiListDiscoverableCredentials = feature14;
		// Passkey authentication is at version 3, while zero-party passkey registration stays at
		// version 1 just below.
		Feature feature15 = new Feature("zero_party_api_authenticate_passkey", 3L);
		zeroPartyApiAuthenticatePasskey = feature15;
		Feature feature16 = new Feature("zero_party_api_register_passkey", 1L);
		zeroPartyApiRegisterPasskey = feature16;
		Feature feature17 = new Feature("zero_party_api_register_passkey_with_sync_account", 1L);
		zeroPartyApiRegisterPasskeyWithSyncAccount = feature17;
		// The hybrid client pending-intent features come in registration and sign pairs, each at
		// version 1, with browser, privileged and security-key-only variants following.
		Feature feature18 = new Feature("zero_party_api_get_hybrid_client_registration_pending_intent", 1L);
		zeroPartyApiGetHybridClientRegistrationPendingIntent = feature18;
		Feature feature19 = new Feature("zero_party_api_get_hybrid_client_sign_pending_intent", 1L);
		zeroPartyApiGetHybridClientSignPendingIntent = feature19;
		Feature feature20 = new Feature("get_browser_hybrid_client_sign_pending_intent", 1L);
		getBrowserHybridClientSignPendingIntent = feature20;
		Feature feature21 = new Feature("get_browser_hybrid_client_registration_pending_intent", 1L);
		getBrowserHybridClientRegistrationPendingIntent = feature21;
		// Privileged passkey authentication is at version 2, while privileged registration with a
		// sync account stays at version 1.
		Feature feature22 = new Feature("privileged_authenticate_passkey", 2L);
		privilegedAuthenticatePasskey = feature22;
		Feature feature23 = new Feature("privileged_register_passkey_with_sync_account", 1L);
		privilegedRegisterPasskeyWithSyncAccount = feature23;
		Feature feature24 = new Feature("zero_party_api_get_privileged_hybrid_client_registration_pending_intent", 1L);
		zeroPartyApiGetPrivilegedHybridClientRegistrationPendingIntent = feature24;
		Feature feature25 = new Feature("zero_party_api_get_privileged_hybrid_client_sign_pending_intent", 1L);
		zeroPartyApiGetPrivilegedHybridClientSignPendingIntent = feature25;
		Feature feature26 = new Feature("zero_party_api_get_fido_security_key_only_sign_pending_intent", 1L);
		zeroPartyApiGetFidoSecurityKeyOnlySignPendingIntent = feature26;
		Feature feature27 = new Feature("zero_party_api_get_fido_security_key_only_registration_pending_intent", 1L);
		zeroPartyApiGetFidoSecurityKeyOnlyRegistrationPendingIntent = feature27;
		Feature feature28 = new Feature("zero_party_api_get_privileged_fido_security_key_only_sign_pending_intent", 1L);
		zeroPartyApiGetPrivilegedFidoSecurityKeyOnlySignPendingIntent = feature28;
		Feature feature29 = new Feature("zero_party_api_get_privileged_fido_security_key_only_registration_pending_intent", 1L);
		zeroPartyApiGetPrivilegedFidoSecurityKeyOnlyRegistrationPendingIntent = feature29;
		// The array literal must list every local exactly once. A feature added above but left out
		// here would exist as a field yet be absent from allFeatures.
		allFeatures = new Feature[]{feature, feature2, feature3, feature4, feature5, feature6, feature7, feature8, feature9, feature10, feature11, feature12, feature13, feature14, feature15, feature16, feature17, feature18, feature19, feature20, feature21, feature22, feature23, feature24, feature25, feature26, feature27, feature28, feature29};
	}

}
