/*
 * A CredentialException whose type is always the TYPE_NOT_FOUND_ERROR string constant.
 */
package unnamed

import androidx.credentials.exceptions.CredentialException

class TypeNotFoundException: CredentialException(
    TYPE_NOT_FOUND_ERROR
) {
    companion object {
        const val TYPE_NOT_FOUND_ERROR = "androidx.credentials.TYPE_NOT_FOUND_ERROR"
    }
}
