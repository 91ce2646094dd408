/*
 * Exposes a SyncClock as a LocationSdkTimeProvider, resolving the Lazy only when a method first
 * needs the clock.
 */
package unnamed

import java.util.concurrent.TimeUnit

class SntpClockAdapter(
    private val lazySyncClock: Lazy<SyncClock>
) : LocationSdkTimeProvider {
    private val clock get() = lazySyncClock.value

    override fun getTimeZoneId(): String {
        // A zone id "UTC" from the clock is returned as "SNTP[UTC]".
        return "SNTP[${clock.timeZoneId()}]"
    }

    override fun currentTimeMillis(): Long {
        return clock.currentTimeMillis()
    }

    override fun toWallClockTime(elapsedRealtimeNs: Long): Long {
        // The clock works in milliseconds, so precision below that is lost: 1,500,999 ns goes in
        // as 1 ms, and the result comes back as a whole number of milliseconds in nanoseconds.
        val elapsedRealtimeMs = TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNs)
        return TimeUnit.MILLISECONDS.toNanos(clock.wallClockTime(elapsedRealtimeMs))
    }

    override fun elapsedRealtime(): Long {
        return clock.elapsedRealtime()
    }
}
