package unnamed

/**
 * How the hardware speed history is kept: at most samplingCount samples, spanning at most
 * samplingIntervalMillis, recording at most one sample per throttleMillis. A null limit is off.
 */
data class SpeedTrackingConfig(
    val samplingCount: Int?,
    val samplingIntervalMillis: Long?,
    val throttleMillis: Long?,
)
