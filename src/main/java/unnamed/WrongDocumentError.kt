package unnamed

/**
 * The type string passed to the base constructor identifies this error kind.
 */
public class WrongDocumentError : iZ0(TYPE_WRONG_DOCUMENT_ERROR) {

    public companion object {
        private const val TYPE_WRONG_DOCUMENT_ERROR =
            "androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR"
    }
}
