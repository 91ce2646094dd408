package unnamed

/**
 * A no-op [ResponseHandler] that ignores every response.
 */
internal object IgnoreResponseHandler : ResponseHandler<Unit> {
    /**
     * The response is dropped, and nothing is stored or reported.
     */
    override fun onResponse(response: String) {
        // no-op
    }
}
