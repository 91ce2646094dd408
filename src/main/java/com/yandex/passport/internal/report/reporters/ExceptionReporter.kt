/*
 * Sends a throwable as ExceptionParam under one of three EncrypterEvent kinds, chosen by which
 * method is called, with isEnabled taken from the exception reporting flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EncrypterEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ExceptionParam

internal class ExceptionReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override fun isEnabled() = feature.isExceptionReportingEnabled()

    /**
     * reportException sends DecryptFailed, reportCrash sends EncryptFailed and reportTimeout sends
     * SecretsFailed.
     */
    fun reportException(th: Throwable) = report(EncrypterEvent.DecryptFailed, ExceptionParam(th))

    fun reportCrash(th: Throwable) = report(EncrypterEvent.EncryptFailed, ExceptionParam(th))

    fun reportTimeout(th: Throwable) = report(EncrypterEvent.SecretsFailed, ExceptionParam(th))
}
