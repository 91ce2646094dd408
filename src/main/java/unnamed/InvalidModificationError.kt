package unnamed

class InvalidModificationError : iZ0(TYPE_INVALID_MODIFICATION_ERROR) {
    companion object {
        /**
         * Fixed type string that identifies this error to iZ0.
         */
        private const val TYPE_INVALID_MODIFICATION_ERROR = "androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR"
    }
}
