/*
 * Checks isEnabled before each event and then forwards the event and its parameters to
 * ReportHelper through the shared EventReporter. Subclasses override isEnabled to tie a reporter
 * to a feature flag; without an override it returns true. The vararg and Iterable overloads of
 * reportEvent, report and reportVarargs all lead into reportIterable, and reportData into
 * reportWithParams, so the check sits in only four methods.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportEvent
import com.yandex.passport.internal.report.ReportHelper
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.UidParam

internal abstract class BaseReporter(
    private val eventReporter: EventReporter
) {

    protected open fun isEnabled(): Boolean = enabledByDefault

    private val enabledByDefault = true

    protected fun reportWithParams(event: ReportEvent, params: Map<String, Any>) {
        if (!isEnabled()) return
        ReportHelper.report(eventReporter, event, params)
    }

    protected fun reportIterable(event: ReportEvent, params: Iterable<ReportParam>) {
        if (!isEnabled()) return
        ReportHelper.report(eventReporter, event, params)
    }

    /**
     * asList turns the vararg array into a List, so a call with no params still reports the bare
     * event.
     */
    protected fun reportVarargs(event: ReportEvent, vararg params: ReportParam) {
        reportIterable(event, params.asList())
    }

    protected fun reportUid(event: ReportEvent, uid: Uid) {
        if (!isEnabled()) return
        ReportHelper.report(eventReporter, event, UidParam(uid))
    }

    protected fun reportEmpty(event: ReportEvent) {
        if (!isEnabled()) return
        // When enabled, the event is still sent, just with an empty parameter list.
        ReportHelper.report(eventReporter, event, emptyList())
    }

    protected fun reportEvent(event: ReportEvent, vararg params: ReportParam) = reportIterable(event, params.asList())

    protected fun reportEvent(event: ReportEvent, params: Iterable<ReportParam>) = reportIterable(event, params)

    protected fun report(event: ReportEvent, vararg params: ReportParam) = reportIterable(event, params.asList())

    protected fun report(event: ReportEvent, params: Iterable<ReportParam>) = reportIterable(event, params)

    protected fun reportData(event: ReportEvent, params: Map<String, Any>) = reportWithParams(event, params)
}
