package unnamed

/**
 * True for the AssertionError some Android versions throw from a socket's close when the socket
 * is already gone ("getsockname failed"), which callers treat as a socket failure, not a bug.
 */
internal fun isSocketError(e: AssertionError): Boolean =
    e.cause != null && e.message?.contains("getsockname failed") == true
