package unnamed

/**
 * One speed reading from the vehicle (OBD) or another hardware source: the time it was taken (ms)
 * and the speed in whole km/h.
 */
data class HardwareSpeed(
    val timestamp: Long,
    val speed: Int,
) {
    val timestampMillis: Long get() = timestamp
}
