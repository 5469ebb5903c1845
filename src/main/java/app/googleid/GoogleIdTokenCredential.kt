/*
 * Represents a Google ID token credential. The constructor puts the id, the token and the profile
 * fields into a Bundle for the Credential base under the Google ID token type. It then stores the
 * fields, requires id and idToken to be non-empty, and decodes the token payload to get email and
 * subject. fromBundle reads back the keys that createBundle writes, and it wraps any failure,
 * including the constructor's validation errors, in GoogleIdCredentialException. The nested
 * builder starts with empty or null defaults and calls the constructor, so every check also
 * applies to build().
 */
package app.googleid

import credentialmanager.Credential

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64

import java.nio.charset.StandardCharsets

import util.ValuePair

import textutils.StringUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * createBundle takes phoneNumber before profilePictureUri, while this constructor takes them in
 * the opposite order. Arguments are matched by position, so reordering either list means updating
 * both calls.
 */
class GoogleIdTokenCredential(
  id: String,
  idToken: String,
  displayName: String?,
  familyName: String?,
  givenName: String?,
  profilePictureUri: Uri?,
  phoneNumber: String?
) : Credential(
    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
    createBundle(
        id,
        idToken,
        displayName,
        familyName,
        givenName,
        phoneNumber,
        profilePictureUri
    )
) {
  private val id: String
  private val idToken: String
  private val displayName: String?
  private val familyName: String?
  private val givenName: String?
  private val profilePictureUri: Uri?
  private val phoneNumber: String?
  
  private val email: String?
  private val subject: String

  init {
    this.id = id
    this.idToken = idToken
    this.displayName = displayName
    this.familyName = familyName
    this.givenName = givenName
    this.profilePictureUri = profilePictureUri
    this.phoneNumber = phoneNumber

    // These checks run after the base Credential and its Bundle have already been built. A failure
    // throws IllegalArgumentException out of the constructor.
    require(id.length > 0) { "id should not be empty" }
    require(idToken.length > 0) { "idToken should not be empty"
    }
    // Every construction parses the token. A token that does not split into three pieces, or whose
    // payload has no non-empty sub, makes the constructor throw.
    val result: ValuePair<String?, String> = parseIdToken(idToken)
    // Email is null when the payload has no email or it is empty. Subject is never null.
    this.email = result.getFirst()
    this.subject = result.getSecond()
  }

  fun getIdToken(): String {
    return idToken
  }

  /**
   * id and idToken start out empty, so calling build() without setId and setIdToken fails the
   * constructor's require.
   */
  class GoogleIdTokenCredentialBuilder {
    private var id = ""
    private var idToken = ""
    private var displayName: String? = null
    private var familyName: String? = null
    private var givenName: String? = null
    private var phoneNumber: String? = null
    private var profilePictureUri: Uri? = null

    fun build(): GoogleIdTokenCredential {
      return GoogleIdTokenCredential(
          id,
          idToken,
          displayName,
          familyName,
          givenName,
          profilePictureUri,
          phoneNumber
      )
    }

    fun setDisplayName(
      displayName: String?
    ): GoogleIdTokenCredentialBuilder {
      this.displayName = displayName
      return this
    }

    fun setFamilyName(
      familyName: String?
    ): GoogleIdTokenCredentialBuilder {
      this.familyName = familyName
      return this
    }

    fun setGivenName(
      givenName: String?
    ): GoogleIdTokenCredentialBuilder {
      this.givenName = givenName
      return this
    }

    /**
     * Nothing is checked here. An empty or malformed token is rejected only when build() runs the
     * constructor.
     */
    fun setIdToken(
      idToken: String
    ): GoogleIdTokenCredentialBuilder {
      this.idToken = idToken
      return this
    }

    fun setId(id: String): GoogleIdTokenCredentialBuilder {
      this.id = id
      return this
    }

    fun setPhoneNumber(
      phoneNumber: String?
    ): GoogleIdTokenCredentialBuilder {
      this.phoneNumber = phoneNumber
      return this
    }

    fun setProfilePictureUri(
      profilePictureUri: Uri?
    ): GoogleIdTokenCredentialBuilder {
      this.profilePictureUri = profilePictureUri
      return this
    }
  }

  companion object {
    /**
     * Called from the superclass constructor arguments, before any field is assigned. The Uri is
     * stored as a Parcelable, and null values are still written under their keys.
     */
    private fun createBundle(
      id: String?,
      idToken: String?,
      displayName: String?,
      familyName: String?,
      givenName: String?,
      phoneNumber: String?,
      profilePictureUri: Uri?
    ): Bundle {
      val bundle = Bundle()
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID",
          id
      )
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN",
          idToken
      )
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME",
          displayName
      )
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME",
          familyName
      )
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME",
          givenName
      )
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER",
          phoneNumber
      )
      bundle.putParcelable(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
          profilePictureUri
      )
      return bundle
    }

    /**
     * If the id or idToken key is missing, !! throws NullPointerException. That exception, and any
     * IllegalArgumentException from the constructor or token parsing, is caught below and rethrown
     * wrapped.
     */
    @Throws(GoogleIdCredentialException::class)
    fun fromBundle(
      data: Bundle
    ): GoogleIdTokenCredential {
      try {
        return GoogleIdTokenCredential(
            data.getString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
            )!!,
            data.getString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"
            )!!,
            data.getString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME"
            ),
            data.getString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME"
            ),
            data.getString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME"
            ),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed getParcelable overload.
                data.getParcelable(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                    Uri::class.java
                )
            }
                else {
                // Below API 33, only the untyped getParcelable is available.
                data.getParcelable(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI"
                )
            }
                ,
            data.getString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER"
            )
        )
      } catch (e: Exception) {
        // Any Exception is wrapped, so callers handle a single exception type and the cause is
        // kept.
        throw GoogleIdCredentialException(e)
      }
    }

    // Reads the optional "email" and the required "sub" claim from the token's payload part.
    private fun parseIdToken(
      idToken: String
    ): ValuePair<String?, String> {
      // The token must split into exactly three pieces, and only the middle piece is decoded.
      val parts = StringUtils.split(idToken, arrayOf("."))
      if (parts.size != 3) {
        throw IllegalArgumentException("Invalid token format")
      }

      try {
        val payload = parts[1]
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException, which the
        // JSONException handler below does not catch, so it passes through unchanged.
        val decodedBytes = Base64.decode(
            payload,
            Base64.URL_SAFE
        )
        val decoded = String(
            decodedBytes,
            StandardCharsets.UTF_8
        )
        // Decoded text that is not a JSON object throws JSONException, which is turned into
        // IllegalArgumentException below.
        val jsonObject = JSONObject(decoded)
        // optString returns "" for a missing key, and takeIf turns "" into null. Example: the
        // payload {"sub":"123"} gives email null and subject "123".
        val email = jsonObject.optString("email")
          .takeIf { it.isNotEmpty() }
        // Unlike email, a missing or empty sub is an error that stops construction.
        val subject = jsonObject.optString("sub")
          .takeIf { it.isNotEmpty() }
          ?: throw IllegalArgumentException(
            "ID token missing required field: sub"
          )

        return ValuePair(email, subject)
      } catch (e: JSONException) {
        throw IllegalArgumentException(e)
      }
    }
  }
}
