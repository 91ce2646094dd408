/*
 * Credential DOM error for the wrong-document type, identified by a fixed type string passed to
 * DomError.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

public class WrongDocumentError : DomError(TYPE_WRONG_DOCUMENT_ERROR) {

    public companion object {
        private const val TYPE_WRONG_DOCUMENT_ERROR =
            "androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR"
    }
}
