/*
 * Formats a duration given in seconds as one or two units out of days, hours and minutes. Each
 * unit is a number, a non-breaking space and a localized label, and two units are joined by
 * another non-breaking space. The labels are read once from string resources when the formatter is
 * built. formatDuration splits the seconds into components and picks which units to show.
 */
package unnamed

import android.content.Context
import kotlin.time.Duration.Companion.seconds

internal class DaysHoursMinutesFormatter(context: Context) {

    companion object {
        private const val NBSP = "\u00a0"
    }

    private val dayLabel = context.getString(StringResources.daysUnit)
    private val hourLabel = context.getString(StringResources.hoursUnit)
    private val minuteLabel = context.getString(StringResources.minutesUnit)

    /**
     * days is the number of whole days, while hours (0–23) and minutes (0–59) are the leftover
     * components. For example, 90061 seconds gives 1 day, 1 hour and 1 minute, so the output is
     * the day and hour parts, and the minute is dropped.
     */
    fun formatDuration(durationSeconds: Long): String {
        // The seconds component is computed but not shown
        val (days, hours, minutes) = Triple(
            durationSeconds.seconds.inWholeDays,
            durationSeconds.seconds.toComponents { _, h, _, _, _ -> h },
            durationSeconds.seconds.toComponents { _, _, m, _, _ -> m }.also { durationSeconds.seconds.toComponents { _, _, _, s, _ -> s } }
        )

        // Wrapping each part in lazy means only the parts the chosen branch reads are actually
        // built.
        val lazyDays = lazy { formatDays(days) }
        val lazyHours = lazy { formatHours(hours) }
        val lazyMinutes = lazy { formatMinutes(minutes) }

        // When there are days, minutes are never shown, and 0 hours leaves the days alone. A
        // duration under one minute, such as 45 seconds, falls through to the else branch and
        // gives 0 with the minute label.
        return when {
            days > 0 && hours > 0 -> "${lazyDays.resolveDays()}$NBSP${lazyHours.resolveHours()}"
            days > 0 -> lazyDays.resolveDays()
            hours > 0 && minutes > 0 -> "${lazyHours.resolveHours()}$NBSP${lazyMinutes.resolveMinutes()}"
            hours > 0 -> lazyHours.resolveHours()
            else -> lazyMinutes.resolveMinutes()
        }
    }

    private fun Lazy<String>.resolveDays(): String {
        return value
    }

    private fun Lazy<String>.resolveHours(): String {
        return value
    }

    private fun Lazy<String>.resolveMinutes(): String {
        return value
    }

    private fun formatDays(day: Long): String {
        return "$day$NBSP${dayLabel}"
    }

    private fun formatHours(hour: Int): String {
        return "$hour$NBSP${hourLabel}"
    }

    private fun formatMinutes(minute: Int): String {
        return "$minute$NBSP${minuteLabel}"
    }
}
