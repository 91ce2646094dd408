package com.yandex.passport.internal.report

/**
 * A backend request that came back with the backend's error data (NetworkResultReporter).
 */
internal object NetworkEvent : ReportEvent(subdomain = "network") {
    object ErrorEvent : ReportEvent(parent = NetworkEvent, subdomain = "error")
}
