package unnamed

/**
 * The parts of a URL the Mob SDK compares when it validates a configuration.
 */
data class UrlParts(
    val protocol: String,
    val host: String,
    val query: String,
)
