package com.yandex.passport.internal.report

/**
 * Turns report params into the name-to-value map an event carries. Params that are not
 * reportable are left out.
 */
internal object ReportHelper {
    fun report(eventReporter: EventReporter, event: ReportEvent, params: Iterable<ReportParam>) {
        eventReporter.report(event, params.filter { it.isReportable() }.associate { it.name to it.value })
    }

    fun report(eventReporter: EventReporter, event: ReportEvent, param: ReportParam) =
        report(eventReporter, event, listOf(param))

    fun report(eventReporter: EventReporter, event: ReportEvent, params: Map<String, Any>) =
        eventReporter.report(event, params)
}
