package unnamed

/**
 * Implementations decide where the tagged lines are written.
 */
interface TagMessageLogger {
    /**
     * Outputs a log message with the specified [tag] and [message].
     *
     * @param tag The tag identifier for the log message, typically used to categorize
     *            or filter log messages (e.g., the class name or feature name)
     * @param message The log message content to be recorded
     */
    fun log(tag: String, message: String)
}
