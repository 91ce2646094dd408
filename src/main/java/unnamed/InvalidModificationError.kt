package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class InvalidModificationError : DomError(TYPE_INVALID_MODIFICATION_ERROR) {
    companion object {
        /**
         * Fixed type string that identifies this error to DomError.
         */
        private const val TYPE_INVALID_MODIFICATION_ERROR = "androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR"
    }
}
