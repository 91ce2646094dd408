package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Returns epoch milliseconds for today, at the specified hour, minute and second.
 */
fun timeOfDayMillis(hour: Int, minute: Int, seconds: Int): Long {
    // Uses the default time zone and keeps today's date; Calendar is lenient, so hour 25 rolls to
    // 01:00 tomorrow.
    val cal = Calendar.getInstance()
    cal.set(Calendar.HOUR_OF_DAY, hour)
    cal.set(Calendar.MINUTE, minute)
    cal.set(Calendar.SECOND, seconds)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.timeInMillis
}

/**
 * Formats the timestamp with the given pattern in the default locale. Default format: "HH:mm".
 */
fun formatTime(timestampMillis: Long, pattern: String = "HH:mm"): String {
    val date = Date(timestampMillis)
    // A new formatter per call, because SimpleDateFormat keeps mutable state and must not be
    // shared across threads.
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return sdf.format(date)
}
