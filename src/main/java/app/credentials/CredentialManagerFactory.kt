/*
 * Returns a CredentialManagerClientImpl built from the given Context as the client.
 */
package app.credentials

import android.content.Context

import identitycredential.CredentialManagerClientImpl

class CredentialManagerFactory {
  companion object {
    fun create(context: Context): CredentialManagerClient {
      return CredentialManagerClientImpl(context)
    }
  }
}
