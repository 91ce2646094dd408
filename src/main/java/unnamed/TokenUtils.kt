package unnamed

/**
 * Token timing and the anti-robot log.
 */
internal object TokenUtils {
    private val logger = ReporterLogger.get()

    fun expiresAtMs(token: ExpiringValue): Long = token.expiresTimeMs

    fun reporter(): ReporterLogger = logger
}
