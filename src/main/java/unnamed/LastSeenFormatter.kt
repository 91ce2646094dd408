package unnamed

import android.content.Context
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class LastSeenFormatter(
    private val clock: Clock,
) {

    /**
     * Uses the default time zone with the injected clock's time, so "now" follows the clock rather
     * than the system time.
     */
    private fun nowCalendar(): Calendar {
        return Calendar.getInstance().also { calendar ->
            calendar.timeInMillis = clock.currentTimeMillis()
        }
    }

    private fun formatDateTime(context: Context, lastSeen: Long): String {
        val formattedDate = DateFormat.getDateInstance(DateFormat.SHORT).format(lastSeen)
        val formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(lastSeen)
        return context.getString(StringResources.lastSeenDateTime, formattedDate, formattedTime)
    }

    private fun formatElapsedMinutes(context: Context, lastSeen: Long): String {
        val diffMillis = clock.currentTimeMillis() - lastSeen

        // less than 30 seconds ago
        if (diffMillis < TimeUnit.SECONDS.toMillis(30)) {
            return context.getString(StringResources.justNow)
        }

        // less than a minute ago
        if (diffMillis < TimeUnit.MINUTES.toMillis(1)) {
            return context.getString(StringResources.secondsAgo)
        }

        // less than an hour ago
        val elapsedMinutes = diffMillis / (1000 * 60)
        // The count is passed twice: once to pick the plural form and once as the format argument.
        return context.resources.getQuantityString(
            PluralResIds.elapsedMinutes,
            elapsedMinutes.toInt(),
            elapsedMinutes,
        )
    }

    private fun formatTimeOnly(context: Context, lastSeen: Long): String {
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(lastSeen)
        return context.resources.getString(StringResources.todayAt, time)
    }

    private fun formatWeekdayDate(context: Context, lastSeen: Long): String {
        val date = android.text.format.DateFormat.format("EE, d MMMM", lastSeen)
        return context.getString(StringResources.weekdayDate, date.toString())
    }

    private fun formatYesterdayTime(context: Context, lastSeen: Long): String {
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(lastSeen)
        return context.resources.getString(StringResources.yesterdayAt, time)
    }

    private fun isWithinSixDays(lastSeen: Long): Boolean {
        val sixDaysAgo = nowCalendar().apply {
            // 144 hours is exactly six days back from now, not six calendar days. Today and
            // yesterday are already handled before this check.
            add(Calendar.HOUR, -144)
        }
        val otherDate = Calendar.getInstance().apply {
            timeInMillis = lastSeen
        }
        return otherDate.after(sixDaysAgo)
    }

    private fun isAncient(lastSeen: Long): Boolean {
        val diffMillis = clock.currentTimeMillis() - lastSeen
        // 365 × 20 = 7,300 days, ignoring leap days.
        val twentyYearsMillis = TimeUnit.DAYS.toMillis(365L * 20)
        return diffMillis > twentyYearsMillis
    }

    private fun isWithinLastHour(lastSeen: Long): Boolean {
        val diffHours =
            (clock.currentTimeMillis() - lastSeen) / (1000 * 60 * 60)
        return diffHours < 1
    }

    private fun isSameDay(lastSeen: Long): Boolean {
        val today = nowCalendar()
        val otherDate = Calendar.getInstance().apply {
            timeInMillis = lastSeen
        }
        // Compares calendar days in the default time zone, not a 24-hour window.
        return today.get(Calendar.YEAR) == otherDate.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == otherDate.get(Calendar.DAY_OF_YEAR)
    }

    private fun isYesterday(lastSeen: Long): Boolean {
        // add() carries into the year, so on 1 January this becomes 31 December of the previous
        // year.
        val yesterday = nowCalendar().apply {
            add(Calendar.DAY_OF_YEAR, -1)
        }
        val otherDate = Calendar.getInstance().apply {
            timeInMillis = lastSeen
        }
        return yesterday.get(Calendar.YEAR) == otherDate.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == otherDate.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Operating rules:
     * - if someone was online less than 30 seconds ago, show "just now"
     * - if someone was online up to some minutes ago, show how many minutes ago
     * - if someone was online today, show the time
     * - if someone was online yesterday, show the time marked as yesterday
     * - if someone was online up to 6 days ago, show the day of the week and date
     * - if someone was online over twenty years ago, show "long ago"
     * - otherwise show the date and time
     */
    fun formatLastSeen(context: Context, lastSeen: Long): String = when {
        // Order matters: the one-hour check runs before the same-day check, so recent times show
        // minutes. A future lastSeen gives a negative difference, which also passes here and shows
        // "just now".
        isWithinLastHour(lastSeen) -> formatElapsedMinutes(context, lastSeen)
        isSameDay(lastSeen) -> formatTimeOnly(context, lastSeen)
        isYesterday(lastSeen) -> formatYesterdayTime(context, lastSeen)
        isWithinSixDays(lastSeen) -> formatWeekdayDate(context, lastSeen)
        isAncient(lastSeen) -> context.getString(StringResources.longAgo)
        else -> formatDateTime(context, lastSeen)
    }

}
