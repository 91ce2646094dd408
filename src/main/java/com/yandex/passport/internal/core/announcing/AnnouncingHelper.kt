package com.yandex.passport.internal.core.announcing

import android.content.Context
import com.yandex.passport.common.Clock
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.internal.analytics.events.AnnouncingReason
import com.yandex.passport.internal.report.reporters.AnnouncementReporter
import unnamed.BroadcastPermissions

/**
 * Tells the other apps on the device that this app's accounts changed: a broadcast naming this
 * app, the device and the reason, which only apps holding the app's signature permission receive;
 * the announcement is reported.
 */
internal class AnnouncingHelper(
    private val context: Context,
    private val clock: Clock,
    private val announcementReporter: AnnouncementReporter,
    private val identifiersProvider: AnalyticalIdentifiersProvider,
) {
    fun announce(reason: AnnouncingReason) {
        val announcement = Announcement(
            action = Announcement.ACTION_ACCOUNTS_CHANGED,
            title = context.packageName,
            deviceId = identifiersProvider.identifiers.deviceId,
            reason = reason.reason,
            created = clock.now(),
        )
        context.sendBroadcast(announcement.toIntent(), BroadcastPermissions.permission())
        announcementReporter.reportAnnouncement(announcement)
    }
}
