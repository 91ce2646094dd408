package com.yandex.passport.internal.report

/**
 * The error, started, success and cancelled names recur under other parents; only
 * SendAuthToTrackEvent as parent keeps them distinct.
 */
internal object SendAuthToTrackEvent : ReportEvent(name = "send_auth_to_track") {

    object SendAuthToTrackErrorEvent : ReportEvent(
        parent = SendAuthToTrackEvent,
        name = "error"
    )

    object SendAuthToTrackStartedEvent : ReportEvent(
        parent = SendAuthToTrackEvent,
        name = "started"
    )

    object SendAuthToTrackSuccessEvent : ReportEvent(
        parent = SendAuthToTrackEvent,
        name = "success"
    )

    object SendAuthToTrackCancelledEvent : ReportEvent(
        parent = SendAuthToTrackEvent,
        name = "cancelled"
    )
}
