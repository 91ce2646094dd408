package unnamed

/**
 * Interface for message loggers.
 */
interface RtmMessageLogger {

    /**
     * Log some message with some [tag].
     * [throwable] can be null.
     */
    fun log(tag: String, msg: String, throwable: Throwable?)

    /**
     * A shared instance for callers that must supply a logger but want no output.
     */
    object NoOpLogger : RtmMessageLogger {
        override fun log(tag: String, msg: String, throwable: Throwable?) {
            // ignores every message
        }
    }
}
