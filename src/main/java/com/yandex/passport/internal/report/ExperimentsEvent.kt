/*
 * Outcome events for experiments handling: update success, update error and parse error, all
 * children of the experiments group event.
 */
package com.yandex.passport.internal.report

internal object ExperimentsEvent : ReportEvent(subdomain = "experiments") {
    object ExperimentsUpdateError : ReportEvent(subdomain = "update_error", parent = ExperimentsEvent)
    object ExperimentsUpdateSuccess : ReportEvent(subdomain = "update_success", parent = ExperimentsEvent)
    object ExperimentsParseError : ReportEvent(subdomain = "parse_error", parent = ExperimentsEvent)
}
