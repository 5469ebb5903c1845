/*
 * Holds one claim as a name and an essential flag. Equality and hashing are based on both fields,
 * and the companion writes them into a Bundle, one per claim, for GetGoogleIdOption.toBundle.
 */
package app.googleid

import android.os.Bundle
import java.util.Objects

class GoogleIdClaim {
  private var name: String? = null
  private var essential: Boolean = false

  fun isEssential(): Boolean {
    return essential
  }

  fun getName(): String? {
    return name
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is GoogleIdClaim) {
      return false
    }
    // Two claims are equal only when both essential and name match. Names are compared with ==, so
    // two null names count as equal.
    return this.essential == other.essential && this.name == other.name
  }

  override fun hashCode(): Int {
    // Hashes the same two fields that equals compares, so equal claims always have equal hash
    // codes.
    return Objects.hash(this.name, this.essential)
  }

  companion object {
    fun toBundle(claim: GoogleIdClaim): Bundle {
      val bundle = Bundle()
      bundle.putString(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_CLAIM_NAME",
          claim.getName()
      )
      bundle.putBoolean(
          "com.google.android.libraries.identity.googleid.BUNDLE_KEY_CLAIM_ESSENTIAL",
          claim.isEssential()
      )
      return bundle
    }
  }
}
