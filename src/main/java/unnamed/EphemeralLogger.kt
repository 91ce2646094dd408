package unnamed

/**
 * A tagged debug log for the timeline's loading rules; the level is how deep in a search the line
 * was written, shown as indentation. Writes only while the messenger's Logger is enabled.
 */
class EphemeralLogger(private val tag: String) {
    fun log(message: String, level: Int = 0) {
        if (Logger.isEnabled()) {
            Logger.log(tag, "  ".repeat(level) + message)
        }
    }
}
