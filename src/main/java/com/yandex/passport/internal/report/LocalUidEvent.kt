/*
 * Local uid events for save success and error, update error and successful recovery; all sit under
 * local_uid, so on_save_error here differs by parent from the link_auth one.
 */
package com.yandex.passport.internal.report

internal object LocalUidEvent : ReportEvent(subdomain = "local_uid") {
    object LocalUidOnSaveError : ReportEvent(subdomain = "on_save_error", parent = LocalUidEvent)
    object OnUpdateError : ReportEvent(subdomain = "on_update_error", parent = LocalUidEvent)
    object OnSuccessRecover : ReportEvent(subdomain = "on_success_recover", parent = LocalUidEvent)
    object OnSaveSuccess : ReportEvent(subdomain = "on_save_success", parent = LocalUidEvent)
}
