/*
 * Credential exception with a fixed type string, exposed as a constant so callers can match it.
 */
package unnamed

import androidx.credentials.exceptions.CredentialException

class CredentialTypeNotAllowedError : CredentialException(TYPE_NOT_ALLOWED_ERROR) {
    companion object {
        const val TYPE_NOT_ALLOWED_ERROR: String = "androidx.credentials.TYPE_NOT_ALLOWED_ERROR"
    }
}
