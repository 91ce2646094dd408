/*
 * Declares the pay event and eight child events that track payment processing. These cover start,
 * URL parsing success and failure, account lookup success and failure, opening and closing a
 * popup, and opening a browser without redirect. Each child names PayEvent as its parent.
 */
package com.yandex.passport.internal.report

internal object PayEvent : ReportEvent(name = "pay") {

    object ProcessingParseUrlErrorEvent : ReportEvent(
        parent = PayEvent,
        name = "processing_parse_url_error"
    )

    object ProcessingClosePopupEvent : ReportEvent(
        parent = PayEvent,
        name = "processing_close_popup"
    )

    object ProcessingGetAccountFailureEvent : ReportEvent(
        parent = PayEvent,
        name = "processing_get_account_failure"
    )

    object ProcessingGetAccountSuccessEvent : ReportEvent(
        parent = PayEvent,
        name = "processing_get_account_success"
    )

    object ProcessingOpenBrowserWithoutRedirectEvent : ReportEvent(
        parent = PayEvent,
        name = "processing_open_browser_without_redirect"
    )

    object ProcessingOpenPopupEvent : ReportEvent(
        parent = PayEvent,
        name = "processing_open_popup"
    )

    /**
     * The child name processing_started also appears under QrWithoutQrEvent, so the name alone
     * does not identify this event.
     */
    object ProcessingStartedEvent : ReportEvent(
        parent = PayEvent,
        name = "processing_started"
    )

    object ProcessingParseUrlSuccessEvent : ReportEvent(
        parent = PayEvent,
        name = "processing_parse_url_success"
    )
}
