package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The date checks and formats a gap's text (UserGapText) is written with, in the device's zone and language. */
object GapDates {
    /** 14:30 */
    val timeFormat get() = SimpleDateFormat("HH:mm", Locale.getDefault())

    /** 3 May */
    val dayMonthFormat get() = SimpleDateFormat("d MMMM", Locale.getDefault())

    /** 3 (the start of a range within one month: "3 – 5 May") */
    val fullMonthDayFormat get() = SimpleDateFormat("d", Locale.getDefault())

    /** 3 May, 14:30 */
    val shortDayFormat get() = SimpleDateFormat("d MMM, HH:mm", Locale.getDefault())

    /** 3 May 2025 */
    val longDayFormat get() = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())

    /** 3 May 2025, 14:30 */
    val longMonthFormat get() = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault())

    fun isSameDay(first: Date, second: Date): Boolean =
        isSameYear(first, second) && calendar(first).get(Calendar.DAY_OF_YEAR) == calendar(second).get(Calendar.DAY_OF_YEAR)

    fun isSameMonth(first: Date, second: Date): Boolean =
        isSameYear(first, second) && calendar(first).get(Calendar.MONTH) == calendar(second).get(Calendar.MONTH)

    fun isSameYear(first: Date, second: Date): Boolean = calendar(first).get(Calendar.YEAR) == calendar(second).get(Calendar.YEAR)

    fun isToday(date: Date): Boolean = isSameDay(date, Date())

    fun isTomorrow(date: Date): Boolean = isSameDay(date, calendar(Date()).apply { add(Calendar.DAY_OF_YEAR, 1) }.time)

    private fun calendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }
}
