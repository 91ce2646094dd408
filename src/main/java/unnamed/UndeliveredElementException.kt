package unnamed

/**
 * What an undelivered element's handler threw, wrapped with the element's description
 * (invokeUndeliveredHandler makes it; further failures join it as suppressed).
 */
class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)
