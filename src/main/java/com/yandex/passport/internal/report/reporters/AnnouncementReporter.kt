/*
 * Turns an Announcement into report params and sends them as one of two AnnouncementEvent kinds: a
 * plain shown event, or one that also names the recipient packages. Both methods start a mutable
 * list and add the title, device id and reason only when the announcement returns them non-null.
 * The list then goes to reportEvent in a single call. isEnabled answers with the announcement
 * feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.core.announcing.Announcement
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ActionParam
import com.yandex.passport.internal.report.AnnouncementEvent
import com.yandex.passport.internal.report.AnnouncementTypeParam
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.RecipientPackageNamesParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.TitleParam

internal class AnnouncementReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isAnnouncementEnabled

    fun reportAnnouncement(announcement: Announcement) {
        // Params go in this order: the action, then any title, device id and reason present, then
        // the type. For example, an announcement with only a title yields [Action, Title,
        // AnnouncementType].
        val list = mutableListOf<ReportParam>(ActionParam(announcement.action()))
        announcement.title()?.let { list.add(TitleParam(it)) }
        announcement.deviceId()?.let { list.add(DeviceIdParam(it)) }
        announcement.reason()?.let { list.add(ReasonParam(it)) }
        list.add(AnnouncementTypeParam(announcement.type()))
        reportEvent(AnnouncementEvent.Shown, list)
    }

    /**
     * Unlike reportAnnouncement, the package names follow right after the action, and no type
     * param is added.
     */
    fun reportAnnouncementWithPackages(announcement: Announcement, packageNames: List<String>) {
        val list = mutableListOf<ReportParam>(
            ActionParam(announcement.action()),
            RecipientPackageNamesParam(packageNames)
        )
        announcement.title()?.let { list.add(TitleParam(it)) }
        announcement.deviceId()?.let { list.add(DeviceIdParam(it)) }
        announcement.reason()?.let { list.add(ReasonParam(it)) }
        reportEvent(AnnouncementEvent.ShownWithPackages, list)
    }
}
