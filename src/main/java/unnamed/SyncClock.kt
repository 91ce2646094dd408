package unnamed

import android.os.SystemClock
import java.util.TimeZone

/** A clock that gives wall-clock time for the elapsed-realtime clock (both in milliseconds). */
interface SyncClock {
    fun currentTimeMillis(): Long

    fun elapsedRealtime(): Long

    /** The wall-clock time at the given elapsed-realtime instant. */
    fun wallClockTime(elapsedRealtimeMs: Long): Long

    fun timeZoneId(): String
}

/** The device's own clocks. */
class DeviceSyncClock : SyncClock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun wallClockTime(elapsedRealtimeMs: Long): Long =
        currentTimeMillis() - (elapsedRealtime() - elapsedRealtimeMs)

    override fun timeZoneId(): String = TimeZone.getDefault().id
}
