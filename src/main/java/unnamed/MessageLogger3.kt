package unnamed

/**
 * Interface for message loggers.
 */
interface MessageLogger3 {

    /**
     * Log some message with some [tag].
     * [throwable] can be null.
     */
    fun log(tag: String, msg: String, throwable: Throwable?)

    /**
     * A shared instance for callers that must supply a logger but want no output.
     */
    object NoOpLogger : MessageLogger3 {
        override fun log(tag: String, msg: String, throwable: Throwable?) {
            // ignores every message
        }
    }
}
