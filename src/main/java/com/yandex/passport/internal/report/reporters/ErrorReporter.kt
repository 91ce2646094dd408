/*
 * Reports the config loading lifecycle: start, success, and failure. On failure the same throwable
 * is sent twice, once as ExceptionParam and once as ThrowableParam.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.ConfigEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ExceptionParam
import com.yandex.passport.internal.report.ThrowableParam

internal class ErrorReporter(eventReporter: EventReporter) : BaseReporter(eventReporter) {

    fun reportError(error: Throwable) =
        report(ConfigEvent.ConfigLoadingError, ExceptionParam(error), ThrowableParam(error))

    fun reportStarted() = reportEvent(ConfigEvent.ConfigLoadingStart)

    fun reportFinished() = reportEvent(ConfigEvent.ConfigLoadingSuccess)

}
