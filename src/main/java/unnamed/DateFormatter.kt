package unnamed

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

/** Dates as the messenger's lists show them, in the device's locale and time zone. */
class DateFormatter(private val context: Context) {

    /** A day: "12 March", with the year when it is not this year's. */
    fun format(date: Date): String =
        DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_DATE)

    /** A chat list row's time: the time of day for today, else the day. */
    fun formatDateForChatList(timestamp: Long): String =
        if (DateUtils.isToday(timestamp)) {
            DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_TIME)
        } else {
            DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
        }

    /** A message's time of day, as its bubble shows it. */
    fun formatTime(date: Date): String = DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_TIME)
}
