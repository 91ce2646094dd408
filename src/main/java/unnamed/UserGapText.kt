/*
 * Builds a one-line text for a user's gap, computed once at construction and stored in text. The
 * gap's date strings are parsed with UserGap.dateFormat, and the workflow selects a pair of suffix
 * strings. buildText then picks a wording by how start and end relate: same day (today, tomorrow
 * or another day), same month, same year, or different years. Full-day gaps show dates only, while
 * timed gaps also show times. Some workflows get an extra note when workInAbsence is set.
 */
package unnamed

import android.content.res.Resources
import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.internal.gaps.UserGapWorkflow
import java.util.Calendar
import java.util.Date

class UserGapText(resources: Resources, gap: UserGap) {
    /**
     * A null dateFrom or dateTo stays null without parsing and leads to the undated wording in
     * buildText.
     */
    val text: String = buildText(
        resources,
        gap.dateFrom?.let { UserGap.dateFormat().parse(it) },
        gap.dateTo?.let { UserGap.dateFormat().parse(it) },
        UserGapWorkflow.fromValue(gap.workflow),
        gap.workInAbsence,
        gap.fullDay)

    private fun buildText(
        resources: Resources,
        rawDateStart: Date?,
        rawDateEnd: Date?,
        workflow: UserGapWorkflow,
        workInAbsence: Boolean,
        fullDay: Boolean
    ): String {
        val gapText = StringBuilder()

        // Each workflow maps to two strings: suffixRes follows a dated range, and suffix2Res
        // stands alone when a date is missing. Because the when is used as an expression, a new
        // UserGapWorkflow value needs its own branch here.
        val suffixes =
            when (workflow) {
                UserGapWorkflow.Absence ->
                    SuffixResPair(StringResources.j3, StringResources.k3)

                UserGapWorkflow.Trip -> SuffixResPair(StringResources.K3, StringResources.L3)

                UserGapWorkflow.ConferenceTrip ->
                    SuffixResPair(StringResources.p3, StringResources.q3)

                UserGapWorkflow.Conference ->
                    SuffixResPair(StringResources.n3, StringResources.o3)

                UserGapWorkflow.Learning ->
                    SuffixResPair(StringResources.x3, StringResources.y3)

                UserGapWorkflow.Vacation ->
                    SuffixResPair(StringResources.M3, StringResources.N3)

                UserGapWorkflow.PaidDayOff ->
                    SuffixResPair(StringResources.C3, StringResources.D3)

                UserGapWorkflow.Illness ->
                    SuffixResPair(StringResources.v3, StringResources.w3)

                UserGapWorkflow.Maternity ->
                    SuffixResPair(StringResources.z3, StringResources.A3)

                UserGapWorkflow.Duty -> SuffixResPair(StringResources.t3, StringResources.u3)

                UserGapWorkflow.AtOffice ->
                    SuffixResPair(StringResources.l3, StringResources.m3)

                UserGapWorkflow.RemoteWork ->
                    SuffixResPair(StringResources.E3, StringResources.F3)
            }

        var dateStart = rawDateStart
        var dateEnd = rawDateEnd

        // If either date is missing, the text is only suffix2Res, with no date and no space before
        // it.
        if (dateStart == null || dateEnd == null) {
            gapText.append(resources.getString(suffixes.suffix2Res))
        } else {
            // For full-day gaps the end moves back one day before any comparison. For example, a
            // full-day gap from 10 March 00:00 to 11 March 00:00 ends on 10 March and is rendered
            // as a single day.
            if (fullDay) {
                // Calendar.getInstance uses the default time zone and locale, so the shift follows
                // the device settings.
                val c = Calendar.getInstance()
                c.time = dateEnd
                c.add(Calendar.DAY_OF_YEAR, -1)
                dateEnd = c.time
            }
            // For a single day, isToday is checked before isTomorrow. Each picks its own string,
            // and any other day is shown with dayMonthFormat. Full-day variants leave out the two
            // times, so timeStart and timeEnd are used only in the timed strings.
            if (GapDates.isSameDay(dateStart, dateEnd)) {
                val timeStart: String = GapDates.timeFormat.format(dateStart)
                val timeEnd: String = GapDates.timeFormat.format(dateEnd)
                if (GapDates.isToday(dateStart)) {
                    val text = if (fullDay) {
                        resources.getString(StringResources.G3)
                    } else {
                        resources.getString(StringResources.H3, timeStart, timeEnd)
                    }
                    gapText.append(text)
                } else if (GapDates.isTomorrow(dateStart)) {
                    val text = if (fullDay) {
                        resources.getString(StringResources.I3)
                    } else {
                        resources.getString(StringResources.J3, timeStart, timeEnd)
                    }
                    gapText.append(text)
                } else {
                    val dateText: String = GapDates.dayMonthFormat.format(dateStart)
                    val text = if (fullDay) {
                        resources.getString(StringResources.r3, dateText)
                    } else {
                        resources.getString(StringResources.s3, dateText, timeStart, timeEnd)
                    }
                    gapText.append(text)
                }
            } else {
                val dateStartPretty: String
                val dateEndPretty: String
                // Multi-day ranges all use string B3 with a start and an end; only the formats
                // differ. In the same month, a full-day gap uses fullMonthDayFormat for the start
                // and dayMonthFormat for the end, and a timed gap uses shortDayFormat for both.
                if (GapDates.isSameMonth(dateStart, dateEnd)) {
                    if (fullDay) {
                        dateStartPretty = GapDates.fullMonthDayFormat.format(dateStart)
                        dateEndPretty = GapDates.dayMonthFormat.format(dateEnd)
                    } else {
                        dateStartPretty = GapDates.shortDayFormat.format(dateStart)
                        dateEndPretty = GapDates.shortDayFormat.format(dateEnd)
                    }
                    gapText.append(
                        resources.getString(
                            StringResources.B3,
                            dateStartPretty,
                            dateEndPretty
                        )
                    )
                } else if (GapDates.isSameYear(dateStart, dateEnd)) {
                    // Within one year, a full-day gap uses dayMonthFormat for both ends, and a
                    // timed gap uses shortDayFormat.
                    if (fullDay) {
                        dateStartPretty = GapDates.dayMonthFormat.format(dateStart)
                        dateEndPretty = GapDates.dayMonthFormat.format(dateEnd)
                    } else {
                        dateStartPretty = GapDates.shortDayFormat.format(dateStart)
                        dateEndPretty = GapDates.shortDayFormat.format(dateEnd)
                    }
                    gapText.append(
                        resources.getString(
                            StringResources.B3,
                            dateStartPretty,
                            dateEndPretty
                        )
                    )
                } else {
                    // Across years, a full-day gap uses longDayFormat, and a timed gap uses
                    // longMonthFormat for both ends.
                    if (fullDay) {
                        dateStartPretty = GapDates.longDayFormat.format(dateStart)
                        dateEndPretty = GapDates.longDayFormat.format(dateEnd)
                    } else {
                        dateStartPretty = GapDates.longMonthFormat.format(dateStart)
                        dateEndPretty = GapDates.longMonthFormat.format(dateEnd)
                    }
                    gapText.append(
                        resources.getString(
                            StringResources.B3,
                            dateStartPretty,
                            dateEndPretty
                        )
                    )
                }
            }
            // Every dated wording ends with a space and suffixRes.
            gapText.append(" ")
            gapText.append(resources.getString(suffixes.suffixRes))
        }

        // Six workflows qualify for the extra note; Trip, ConferenceTrip, Conference, Duty,
        // AtOffice and RemoteWork never get it.
        val isSpecialWorkflow =
            workflow == UserGapWorkflow.Absence
                    || workflow == UserGapWorkflow.Learning
                    || workflow == UserGapWorkflow.Vacation
                    || workflow == UserGapWorkflow.PaidDayOff
                    || workflow == UserGapWorkflow.Illness
                    || workflow == UserGapWorkflow.Maternity

        // The note is appended after both the dated and the undated wordings, separated by a
        // space.
        if (workInAbsence && isSpecialWorkflow) {
            gapText.append(" ")
            gapText.append(resources.getString(StringResources.O3))
        }

        return gapText.toString()
    }
}
