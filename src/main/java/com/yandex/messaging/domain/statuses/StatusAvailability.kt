package com.yandex.messaging.domain.statuses

/** A user's availability as the server stores it (an int). */
enum class StatusAvailability(val value: Int) {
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
