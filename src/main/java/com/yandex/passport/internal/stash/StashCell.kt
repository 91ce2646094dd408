package com.yandex.passport.internal.stash

/**
 * A named cell of an account's stash.
 */
enum class StashCell(val value: String) {
    MAILISH_SOCIAL_CODE("mailish_social_code"),
    UPGRADE_STATUS("upgrade_status"),
    UPGRADE_POSTPONED_AT("upgrade_postponed_at"),

    /** A phonish account's `Linkage`. */
    LINKAGE("linkage");

    companion object {
        fun fromValue(value: String): StashCell? = entries.firstOrNull { it.value == value }
    }
}
