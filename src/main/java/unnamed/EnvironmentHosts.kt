package unnamed

/**
 * Хосты разных окружений.
 */
data class EnvironmentHosts(
    val production: String? = null,
    val testing: String? = null,
)
