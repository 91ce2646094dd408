package unnamed

/**
 * The log list was not loaded, for an ignorable reason (see isIgnorable).
 */
object LogListEmptyResult : LogListValue()

/**
 * The log list failed to load with the given exception.
 */
data class LogListErrorResult(val exception: Exception) : LogListValue()

/**
 * The signature was not loaded, for an ignorable reason (see isIgnorable).
 */
object SignatureEmptyResult : LogListValue()

/**
 * The signature failed to load with the given exception.
 */
data class SignatureErrorResult(val exception: Exception) : LogListValue()
