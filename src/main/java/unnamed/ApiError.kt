package unnamed

/** A backend call that failed: the error code the server (or the transport) answered. */
data class ApiError(val code: Int)
