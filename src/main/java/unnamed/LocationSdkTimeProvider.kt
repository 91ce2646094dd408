/*
 * Supplies wall-clock, elapsed-realtime, conversion and time-zone values through one interface.
 */
package unnamed

interface LocationSdkTimeProvider {
    fun currentTimeMillis(): Long

    fun elapsedRealtime(): Long

    fun toWallClockTime(elapsedRealtimeNs: Long): Long

    fun getTimeZoneId(): String
}
