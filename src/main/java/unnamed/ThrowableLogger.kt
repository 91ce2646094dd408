package unnamed

/**
 * There is one method per log level. Unlike RtmMessageLogger.log, each takes a non-null throwable.
 */
interface ThrowableLogger {
    public fun logVerbose(throwable: Throwable, tag: String, message: String)
    public fun logDebug(throwable: Throwable, tag: String, message: String)
    public fun logInfo(throwable: Throwable, tag: String, message: String)
    public fun logWarning(throwable: Throwable, tag: String, message: String)
    public fun logError(throwable: Throwable, tag: String, message: String)
}
