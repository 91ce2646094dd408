package unnamed

/** Receives the SDK's events and errors for the host app. */
interface EventSink {
    fun onError(event: String, e: Throwable?)

    fun onEvent(event: String, payload: Map<String, Any?>)
}
