package unnamed

/**
 * A contacts upload in flight: [cancel] drops the answer; [abort] stops the call and its callback hears no
 * response (a null answer), so the upload still ends.
 */
interface ContactsUploadCall : CancellableCall {
    fun abort()
}
