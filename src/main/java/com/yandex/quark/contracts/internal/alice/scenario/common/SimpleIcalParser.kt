/*
 * Builds an alarm from iCalendar-style text using three independent regex searches over the whole
 * string. The DTSTART timestamp becomes epoch milliseconds, the BYDAY list of a weekly RRULE
 * becomes Calendar day constants, and SUMMARY becomes the message. A missing or unparsable
 * timestamp throws ParseException. Missing days give an empty list, and a missing summary gives
 * null. The single SimpleDateFormat is held by the object and reused by every call.
 */
package com.yandex.quark.contracts.internal.alice.scenario.common

import android.annotation.SuppressLint

import com.yandex.quark.alice.scenario.alarm.Alarm
import com.yandex.quark.annotations.InternalApi

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

@SuppressLint("SimpleDateFormat")
@InternalApi
internal object SimpleIcalParser {
    private val TIMESTAMP_PATTERN = Pattern.compile(
        "DTSTART:(\\d+T\\d+Z)"
    )
    /**
     * The optional first group skips any rule parameters before BYDAY. The second group takes the
     * rest of that line, so the match needs a line break after the value.
     */
    private val DAYS_PATTERN = Pattern.compile(
        "RRULE:FREQ=WEEKLY;(.+)?BYDAY=(.+)[\r\n]"
    )
    /**
     * The summary is the rest of its line and needs a trailing line break to match.
     */
    private val MESSAGE_PATTERN = Pattern.compile(
        "SUMMARY:(.+)[\r\n]"
    )

    private const val TIMESTAMP_GROUP = 1
    private const val DAYS_GROUP = 2
    private const val MESSAGE_GROUP = 1

    // Parses the DTSTART value once its trailing 'Z' has been replaced by "+0000"
    private val DATE_FORMAT = SimpleDateFormat("yyyyMMdd'T'HHmmssZ")

    private val DAYS_MAP = hashMapOf(
        "MO" to Calendar.MONDAY,
        "TU" to Calendar.TUESDAY,
        "WE" to Calendar.WEDNESDAY,
        "TH" to Calendar.THURSDAY,
        "FR" to Calendar.FRIDAY,
        "SA" to Calendar.SATURDAY,
        "SU" to Calendar.SUNDAY
    )

    @Throws(ParseException::class)
    fun parseAlarm(iCal: String): Alarm {
        return Alarm(parseTime(iCal), parseDays(iCal), parseMessage(iCal))
    }

    private fun parseDays(iCal: String): List<Int> {
        val matcher = DAYS_PATTERN.matcher(iCal)
        return if (matcher.find() && matcher.groupCount() >= DAYS_GROUP) {
            val dayString = matcher.group(DAYS_GROUP) ?: return emptyList()
            val days: ArrayList<Int> = ArrayList()
            // For example, "MO,WE,FR" yields MONDAY, WEDNESDAY and FRIDAY in that order. Codes
            // absent from DAYS_MAP are skipped, and duplicates are kept.
            for (aliceCode in dayString.split(",").dropLastWhile { it.isEmpty() }) {
                DAYS_MAP[aliceCode]?.let { days.add(it) }
            }
            days
        } else {
            emptyList()
        }
    }

    private fun parseMessage(iCal: String): String? {
        val matcher = MESSAGE_PATTERN.matcher(iCal)
        return if (matcher.find()) {
            matcher.group(MESSAGE_GROUP)
        } else {
            null
        }
    }

    @Throws(ParseException::class)
    private fun parseTime(iCal: String): Long {
        val matcher = TIMESTAMP_PATTERN.matcher(iCal)
        if (!matcher.find()) {
            throw ParseException("No timestamp", 0)
        }
        val dateString = matcher.group(TIMESTAMP_GROUP) ?: throw ParseException("Bad timestamp", 0)
        // The regex makes the trailing Z the only Z present. Rewriting it as "+0000" lets the Z
        // pattern letter read it as a UTC offset.
        val normalizedTimeZoneDateString = dateString.replace("Z", "+0000")
        // This throws ParseException when the digits don't fit the pattern.
        val date = DATE_FORMAT.parse(normalizedTimeZoneDateString)

        return date.time
    }
}
