package com.yandex.passport.internal.report

/**
 * The data layer's request events (DataEvents), as BackendReporterCallback reports them.
 */
internal object ReportEvents {
    object DeviceAuthorizationCommit : ReportEvent(name = "device_authorization_commit")
    object DeviceAuthorizationSubmit : ReportEvent(name = "device_authorization_submit")
    object SendAuthToTrack : ReportEvent(name = "send_auth_to_track_request")
    object GetDeviceCode : ReportEvent(name = "get_device_code")
}
