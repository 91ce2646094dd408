package unnamed

/**
 * What createContextInfo reads from a context: the flags SdkCompatHelper gives (0 below API 31).
 */
data class ContextInfo(val flags: Int)
