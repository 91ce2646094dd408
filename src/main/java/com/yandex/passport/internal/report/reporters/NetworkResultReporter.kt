/*
 * Reports network request outcomes. Failed RequestCallback results become a
 * NetworkEvent.ErrorEvent with request id, error code and reason. Any Result can also be logged
 * against an event the caller picks, with its exception attached when it failed. isEnabled reads
 * the network reporting flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorCodeParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.NetworkEvent
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportEvent
import com.yandex.passport.internal.report.RequestIdParam
import com.yandex.passport.internal.report.ThrowableParam

internal class NetworkResultReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isNetworkReportingEnabled()

    /**
     * Wrapped in runCatching, so an exception thrown while building or sending the report is
     * captured in the returned Result instead of propagating; non-failure results report nothing.
     */
    fun <T, E : ErrorData> reportNetworkResult(result: RequestCallback<T, E>) = runCatching {
        if (result is RequestCallback.Failure) {
            val reason = result.errorData.details
            // A missing request id or reason becomes an empty string; the error code is passed as
            // it is.
            reportEvent(
                NetworkEvent.ErrorEvent,
                RequestIdParam(reason.requestId.orEmpty()),
                ErrorCodeParam(reason.code),
                ReasonParam(reason.reason.orEmpty()),
            )
        }
        // Makes the lambda's value Unit, so the return type is Result<Unit> whether or not a
        // failure was reported.
        Unit
    }

    /**
     * Reports the event exactly once either way: with no params on success, or with a
     * ThrowableParam when the Result holds an exception.
     */
    fun <R> reportResultEvent(result: Result<R>, event: ReportEvent) {
        result.onSuccess {
            reportEvent(event)
        }
        result.exceptionOrNull()?.let {
            reportEvent(event, ThrowableParam(it))
        }
    }
}
