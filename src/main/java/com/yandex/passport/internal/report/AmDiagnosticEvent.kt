/*
 * Declares the am_diagnostic report event and two child events, one for an initialization error
 * and one for a successful initialization, each with am_diagnostic as its parent.
 */
package com.yandex.passport.internal.report

internal object AmDiagnosticEvent : ReportEvent(name = "am_diagnostic") {

    object OnInitErrorEvent : ReportEvent(
        parent = AmDiagnosticEvent,
        name = "on_init_error"
    )

    object OnInitSuccessEvent : ReportEvent(
        parent = AmDiagnosticEvent,
        name = "on_init_success"
    )
}
