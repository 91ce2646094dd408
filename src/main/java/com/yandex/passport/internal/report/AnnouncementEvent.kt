package com.yandex.passport.internal.report

/** An announcement of changed accounts sent to the other apps. */
internal object AnnouncementEvent : ReportEvent(subdomain = "announcement") {
    object Shown : ReportEvent(subdomain = "shown", parent = AnnouncementEvent)
    object ShownWithPackages : ReportEvent(subdomain = "shown_with_packages", parent = AnnouncementEvent)
}
