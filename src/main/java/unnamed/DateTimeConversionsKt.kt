/*
 * Turns a DateTime into a Calendar or a Date, both built from its millisecond timestamp.
 */
package unnamed

import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar
import java.util.Date

fun DateTime.toCalendar(): Calendar = calendarOf()

fun toDate(time: DateTime): Date = time.dateOf()

/**
 * The calendar takes the DateTime's own timezone, so its fields show local time in that zone.
 */
private fun DateTime.calendarOf(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.timeZone = timezone
    calendar.timeInMillis = timestampMillis
    return calendar
}

/**
 * Only the raw offset is subtracted, with no daylight saving part: a +3 h zone shifts the instant
 * back 10,800,000 ms.
 */
private fun DateTime.dateOf(): Date = Date(timestampMillis - timezone.rawOffset)
