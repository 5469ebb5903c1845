/*
 * Exception that wraps a cause; fromBundle throws it on any failure.
 */
package app.googleid

class GoogleIdCredentialException(e: Throwable?) : Exception(e)
