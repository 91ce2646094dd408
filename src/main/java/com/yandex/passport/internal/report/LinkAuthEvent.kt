/*
 * Link auth events for getting a track, with success and error, plus errors for getting the QR
 * link and for saving, all under link_auth.
 */
package com.yandex.passport.internal.report

internal object LinkAuthEvent : ReportEvent(subdomain = "link_auth") {
    object OnGetTrackError : ReportEvent(subdomain = "on_get_track_error", parent = LinkAuthEvent)
    object OnGetTrackSuccess : ReportEvent(subdomain = "on_get_track_success", parent = LinkAuthEvent)
    object OnGetQrLinkError : ReportEvent(subdomain = "on_get_qr_link_error", parent = LinkAuthEvent)
    object OnSaveError : ReportEvent(subdomain = "on_save_error", parent = LinkAuthEvent)
}
