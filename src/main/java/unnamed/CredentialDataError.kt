/*
 * Defines a credential exception whose type is always the fixed string in TYPE_DATA_ERROR.
 */
package unnamed

import androidx.credentials.exceptions.CredentialException

class CredentialDataError : CredentialException(
    type = TYPE_DATA_ERROR
) {
    companion object {
        const val TYPE_DATA_ERROR = "androidx.credentials.TYPE_DATA_ERROR"
    }
}
