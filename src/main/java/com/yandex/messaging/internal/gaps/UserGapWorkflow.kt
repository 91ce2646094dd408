package com.yandex.messaging.internal.gaps

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.yango.driver.beta.R

/**
 * The kind of a user's gap, by the value the backend sends in UserGap.workflow; the avatar's border shows
 * its colour while the gap goes on.
 */
enum class UserGapWorkflow(val value: String, @ColorRes private val borderColor: Int) {
    Absence("absence", R.color.messaging_gap_absence),
    Trip("trip", R.color.messaging_gap_trip),
    ConferenceTrip("conference_trip", R.color.messaging_gap_trip),
    Conference("conference", R.color.messaging_gap_trip),
    Learning("learning", R.color.messaging_gap_absence),
    Vacation("vacation", R.color.messaging_gap_vacation),
    PaidDayOff("paid_day_off", R.color.messaging_gap_vacation),
    Illness("illness", R.color.messaging_gap_illness),
    Maternity("maternity", R.color.messaging_gap_vacation),
    Duty("duty", R.color.messaging_gap_work),
    AtOffice("at_office", R.color.messaging_gap_work),
    RemoteWork("remote_work", R.color.messaging_gap_work);

    fun getBorderColor(context: Context): Int = ContextCompat.getColor(context, borderColor)

    companion object {
        /** The workflow of [value]; an unknown or missing one is an absence. */
        @JvmStatic
        fun fromValue(value: String?): UserGapWorkflow = entries.find { it.value == value } ?: Absence
    }
}
