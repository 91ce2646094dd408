package com.yandex.passport.internal.analytics.events

/**
 * Why the accounts of this app are announced to the other apps: sent with the announcement and
 * reported with it.
 */
interface AnnouncingReason {
    val reason: String
}
