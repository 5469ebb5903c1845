/*
 * Exception holding an optional type string, returned by getType.
 */
package app.credentials

class CredentialException : Exception() {
  private var type: String? = null

  fun getType(): String? {
    return type
  }

  companion object {
  }
}
