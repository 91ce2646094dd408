package unnamed

/**
 * What the drive network code keeps of a finished HTTP response: code, url and its timing.
 */
data class NetworkResponse(
    val httpCode: Int,
    val url: String,
    val startMillis: Long,
    val endMillis: Long,
)
