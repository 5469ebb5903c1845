/*
 * Builds a Google ID token request option. The constructor first turns its nine arguments into
 * Bundles and passes them, with the Google ID token type, to ServiceHelper. It then copies the
 * same values into fields and checks them in init. Kotlin evaluates superclass arguments first, so
 * toBundle has already run when a check fails. The nested builder holds default values and calls
 * the constructor, so build() is subject to the same checks. toBundle writes each value under a
 * fixed key and nests the claims in a sub-Bundle produced by GoogleIdClaim.toBundle.
 */
package app.googleid

import credentialmanager.ServiceHelper

import android.os.Bundle

/**
 * toBundle is called twice, which gives two separate Bundle objects with identical content, so
 * changing one does not affect the other. priorityHint is 500 for every instance.
 */
class GetGoogleIdOption(
  serverClientId: String,
  nonce: String?,
  filterByAuthorizedAccounts: Boolean,
  linkedServiceId: String?,
  idTokenDepositionScopes: List<String>?,
  requestVerifiedPhoneNumber: Boolean,
  autoSelectEnabled: Boolean,
  claims: List<GoogleIdClaim>?,
  hostedDomainFilter: String?
) : ServiceHelper(
    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
    toBundle(
        serverClientId,
        nonce,
        filterByAuthorizedAccounts,
        linkedServiceId,
        idTokenDepositionScopes,
        requestVerifiedPhoneNumber,
        autoSelectEnabled,
        claims,
        hostedDomainFilter
    ),
    toBundle(
        serverClientId,
        nonce,
        filterByAuthorizedAccounts,
        linkedServiceId,
        idTokenDepositionScopes,
        requestVerifiedPhoneNumber,
        autoSelectEnabled,
        claims,
        hostedDomainFilter
    ),
  true,
    autoSelectEnabled,
  priorityHint = 500
  ) {
  /**
   * The constructor parameters are plain parameters, not properties, so init copies each one into
   * these private fields for the getters below.
   */
  private val serverClientId: String
  private val nonce: String?
  private val filterByAuthorizedAccounts: Boolean
  private val linkedServiceId: String?
  private val idTokenDepositionScopes: List<String>?
  private val requestVerifiedPhoneNumber: Boolean
  private val autoSelectEnabled: Boolean
  private val claims: List<GoogleIdClaim>?
  private val hostedDomainFilter: String?

  init {
    this.serverClientId = serverClientId
    this.nonce = nonce
    this.filterByAuthorizedAccounts = filterByAuthorizedAccounts
    this.linkedServiceId = linkedServiceId
    this.idTokenDepositionScopes = idTokenDepositionScopes
    this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber
    this.autoSelectEnabled = autoSelectEnabled
    this.claims = claims
    this.hostedDomainFilter = hostedDomainFilter
    // These checks run after the fields are assigned, and a failure throws
    // IllegalArgumentException out of the constructor. Example: serverClientId "" fails here.
    require(serverClientId.length > 0) { "serverClientId should not be empty" }
    // Only the pair true/true is rejected. For example, filterByAuthorizedAccounts=true with
    // requestVerifiedPhoneNumber=false passes, and so does any pair with false on either side.
    require(!(filterByAuthorizedAccounts && requestVerifiedPhoneNumber)) {
      "filterByAuthorizedAccounts" +
          " and requestVerifiedPhoneNumber must not both be true;  the Verified Phone Number" +
          " feature only works in sign-ups."
    }
  }

  fun getLinkedServiceId(): String? {
    return linkedServiceId
  }

  fun getAutoSelectEnabled(): Boolean {
    return autoSelectEnabled
  }

  fun getFilterByAuthorizedAccounts(): Boolean {
    return filterByAuthorizedAccounts
  }

  fun getIdTokenDepositionScopes(): List<String>? {
    return idTokenDepositionScopes
  }

  fun getNonce(): String? {
    return nonce
  }

  fun getRequestVerifiedPhoneNumber(): Boolean {
    return requestVerifiedPhoneNumber
  }

  fun getServerClientId(): String {
    return serverClientId
  }

  /**
   * Mutable builder whose setters return this for chaining. The defaults are
   * filterByAuthorizedAccounts true, the other flags false, the lists and strings null, and
   * serverClientId empty.
   */
  class GetGoogleIdOptionBuilder {
    private var hostedDomainFilter: String? = null
    private var linkedServiceId: String? = null
    private var nonce: String? = null
    private var autoSelectEnabled = false
    /**
     * This builder has no setter for this field, so it stays false, and the init check against
     * filterByAuthorizedAccounts always passes for options made by this builder.
     */
    private var requestVerifiedPhoneNumber = false
    private var idTokenDepositionScopes: MutableList<String>? = null
    private var claims: MutableList<GoogleIdClaim>? = null
    /**
     * Empty by default, so calling build() without setServerClientId fails the constructor's
     * require with IllegalArgumentException.
     */
    private var serverClientId: String = ""
    private var filterByAuthorizedAccounts = true

    /**
     * Validation happens here, through the constructor, not in the setters. The one exception is
     * setServerClientId, which checks its own argument.
     */
    fun build(): GetGoogleIdOption {
      return GetGoogleIdOption(
          serverClientId,
          nonce,
          filterByAuthorizedAccounts,
          linkedServiceId,
          idTokenDepositionScopes,
          requestVerifiedPhoneNumber,
          autoSelectEnabled,
          claims,
          hostedDomainFilter
      )
    }

    fun setAutoSelectEnabled(
      autoSelectEnabled: Boolean
    ): GetGoogleIdOptionBuilder {
      this.autoSelectEnabled = autoSelectEnabled
      return this
    }

    fun setFilterByAuthorizedAccounts(
      filterByAuthorizedAccounts: Boolean
    ): GetGoogleIdOptionBuilder {
      this.filterByAuthorizedAccounts = filterByAuthorizedAccounts
      return this
    }

    fun setServerClientId(
      serverClientId: String
    ): GetGoogleIdOptionBuilder {
      // An empty id fails here at the setter instead of later at build(). The constructor repeats
      // the same check.
      require(serverClientId.length > 0) { "serverClientId should not be empty" }
      this.serverClientId = serverClientId
      return this
    }
  }

  companion object {
    /**
     * Runs inside the superclass constructor arguments, before any field of the instance is
     * assigned, so it works only from its parameters. A null string is stored under its key with a
     * null value.
     */
    fun toBundle(
      serverClientId: String,
      nonce: String?,
      filterByAuthorizedAccounts: Boolean,
      linkedServiceId: String?,
      idTokenDepositionScopes: List<String?>?,
      requestVerifiedPhoneNumber: Boolean,
      autoSelectEnabled: Boolean,
      claims: List<GoogleIdClaim>?,
      hostedDomainFilter: String?
    ): Bundle {
      val bundle = Bundle()
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID",
          serverClientId
      )
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE",
          nonce
      )
      bundle.putBoolean(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS",
          filterByAuthorizedAccounts
      )
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_LINKED_SERVICE_ID",
          linkedServiceId
      )
      // putStringArrayList needs an ArrayList, so the list is copied. A null list is stored as
      // null.
      bundle.putStringArrayList(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN_DEPOSITION_SCOPES",
          if (idTokenDepositionScopes == null) null else ArrayList(
              idTokenDepositionScopes
          )
      )
      bundle.putBoolean(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_REQUEST_VERIFIED_PHONE_NUMBER",
          requestVerifiedPhoneNumber
      )
      bundle.putBoolean(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_AUTO_SELECT_ENABLED",
          autoSelectEnabled
      )
      // If claims is null, the claims key is left out entirely. An empty list still writes a
      // sub-Bundle with size 0.
      if (claims != null) {
        val claimsBundle = Bundle()
        // The count is stored so a reader knows how many indexed claim entries to read back.
        claimsBundle.putInt(
            "com.google.android.libraries.identity.googleid.BUNDLE_KEY_CLAIMS_SIZE",
            claims.size
        )
        run {
          var i = 0
          val size: Int = claims.size
          while (i < size) {
            // The key is the prefix with the index appended. For example, two claims give entries
            // at prefix0 and prefix1, each a Bundle from GoogleIdClaim.toBundle.
            claimsBundle.putBundle(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_CLAIM_PREFIX"
                    + i,
                GoogleIdClaim.toBundle(
                    claims[i]
                )
            )
            i++
          }
        }
        bundle.putBundle(
            "com.google.android.libraries.identity.googleid.BUNDLE_KEY_CLAIMS",
            claimsBundle
        )
      }
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_HOSTED_DOMAIN_FILTER",
          hostedDomainFilter
      )
      return bundle
    }
  }
}
