package com.yandex.messaging.domain.statuses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A user's availability as the server stores it (an int). */
@Parcelize
enum class StatusAvailability(val value: Int) : Parcelable {
    Default(0),
    Busy(1),
    Away(2),
    Dnd(3);

    companion object {
        /** The availability a stored value names, or null for a value this client doesn't know. */
        @JvmStatic
        fun fromValue(value: Int): StatusAvailability? = entries.firstOrNull { it.value == value }
    }
}
