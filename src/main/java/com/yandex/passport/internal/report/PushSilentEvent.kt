/*
 * Declares the push_silent event and six children under it. Three cover storing, reading and
 * deleting a saved push, and three cover an OTP request, its success and its failure.
 */
package com.yandex.passport.internal.report

internal object PushSilentEvent : ReportEvent(name = "push_silent") {

    object DeleteSavedPushEvent : ReportEvent(
        parent = PushSilentEvent,
        name = "delete_saved_push"
    )

    object GetSavedPushEvent : ReportEvent(
        parent = PushSilentEvent,
        name = "get_saved_push"
    )

    /**
     * The request_otp event has two sibling outcomes, request_otp_success and request_otp_failed,
     * rather than nested children.
     */
    object RequestOtpEvent : ReportEvent(
        parent = PushSilentEvent,
        name = "request_otp"
    )

    object RequestOtpFailedEvent : ReportEvent(
        parent = PushSilentEvent,
        name = "request_otp_failed"
    )

    object RequestOtpSuccessEvent : ReportEvent(
        parent = PushSilentEvent,
        name = "request_otp_success"
    )

    object SavePushEvent : ReportEvent(
        parent = PushSilentEvent,
        name = "save_push"
    )
}
