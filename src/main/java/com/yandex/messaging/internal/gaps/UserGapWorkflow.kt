package com.yandex.messaging.internal.gaps

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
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

    /** The gap row's icon: a plain dot in the kind's colour (placeholder art). */
    fun getIcon(context: Context): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(getBorderColor(context))
        setSize(DOT_SIZE, DOT_SIZE)
    }

    fun getTitleColor(context: Context): Int = getBorderColor(context)

    fun getCommentColor(context: Context): Int = getBorderColor(context)

    /** The gap row's background: the kind's colour, faint. */
    fun getBackground(context: Context): Drawable =
        GradientDrawable().apply { setColor(ColorUtils.setAlphaComponent(getBorderColor(context), BACKGROUND_ALPHA)) }

    companion object {
        private const val DOT_SIZE = 24
        private const val BACKGROUND_ALPHA = 0x1F

        /** The workflow of [value]; an unknown or missing one is an absence. */
        @JvmStatic
        fun fromValue(value: String?): UserGapWorkflow = entries.find { it.value == value } ?: Absence
    }
}
