package unnamed

/**
 * The wake-up alarm's settings: its interval and whether an exact alarm may be used.
 */
data class AlarmData(
    val allowExact: Boolean,
    val intervalMillis: Long,
)
