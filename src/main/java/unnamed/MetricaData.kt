package unnamed

/**
 * The AppMetrica identifiers the Mob SDK keeps: device id and UUID (empty when unknown).
 */
data class MetricaData(
    val deviceId: String,
    val uuid: String,
)
