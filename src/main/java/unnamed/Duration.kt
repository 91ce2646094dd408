/*
 * Inline value class holding a duration in milliseconds. The secondary constructors add hours,
 * minutes, seconds and millis together through TimeUnit. Accessors derive whole units, comparison
 * uses the raw milliseconds, and formatting uses the commons-lang formatDuration with zero
 * padding.
 */
package unnamed

import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.time.DurationFormatUtils.formatDuration

@JvmInline
value class Duration(
    val durationMs: Long
) : Comparable<Duration> {

    /**
     * The Int overload widens each part and forwards to the Long constructor.
     */
    constructor(
        hours: Int = 0,
        minutes: Int = 0,
        seconds: Int = 0,
        millis: Int = 0
    ) : this(
        hours = hours.toLong(),
        minutes = minutes.toLong(),
        seconds = seconds.toLong(),
        millis = millis.toLong()
    )

    constructor(
        hours: Long = 0,
        minutes: Long = 0,
        seconds: Long = 0,
        millis: Long = 0
    ) : this(
        durationMs = TimeUnit.HOURS.toMillis(hours)
                + TimeUnit.MINUTES.toMillis(minutes)
                + TimeUnit.SECONDS.toMillis(seconds)
                + TimeUnit.MILLISECONDS.toMillis(millis)
    )

    /**
     * Converting milliseconds to milliseconds returns durationMs unchanged.
     */
    val millis: Long
        get() = TimeUnit.MILLISECONDS.toMillis(durationMs)

    val minutes: Long
        get() = TimeUnit.MILLISECONDS.toMinutes(durationMs)

    /**
     * Counted from whole minutes: 5_400_000 ms is 90 minutes, which gives 1 hour.
     */
    val hours: Long
        get() = minutes / 60

    override fun compareTo(other: Duration): Int = durationMs.compareTo(other.durationMs)

    fun formatMillis(format: String): String {
        return formatDuration(durationMs, format, true)
    }

    /**
     * 3_725_000 ms has an hour, so it formats as "01:02:05"; 125_000 ms formats as "02:05".
     */
    override fun toString(): String {
        return if (hours > 0)
             formatMillis("HH:mm:ss")
        else formatMillis("mm:ss")
    }

    companion object Factory {
        val zero = Duration(0L)

        /** The parts summed, in milliseconds. */
        fun ofHms(hours: Int = 0, minutes: Int = 0, seconds: Int = 0, millis: Int = 0): Long =
            Duration(hours, minutes, seconds, millis).durationMs
    }
}
