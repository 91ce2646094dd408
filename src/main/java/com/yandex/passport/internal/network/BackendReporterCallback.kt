/*
 * Adapts the data layer's BackendReporter to NetworkResultReporter. Raw request results are
 * forwarded unchanged, while data-layer event results are first translated into the matching
 * internal report event and then reported together with their Result.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.internal.report.ReportEvent
import com.yandex.passport.internal.report.ReportEvents
import com.yandex.passport.internal.report.reporters.NetworkResultReporter

internal class BackendReporterCallback(private val backendReporter: NetworkResultReporter) : BackendReporter {

    override fun <T : Any, E : ErrorData> reportResult(result: RequestCallback<T, E>) {
        backendReporter.reportNetworkResult(result)
    }

    override fun <R> reportEvents(result: Result<R>, dataEvents: DataEvents) {
        // The when has no else branch and must be exhaustive over DataEvents, so a new DataEvents
        // entry fails compilation until it is mapped here.
        val reportEvent: ReportEvent = when (dataEvents) {
            DataEvents.DeviceAuthorizationCommit -> ReportEvents.DeviceAuthorizationCommit
            DataEvents.DeviceAuthorizationSubmit -> ReportEvents.DeviceAuthorizationSubmit
            DataEvents.SendAuthToTrack -> ReportEvents.SendAuthToTrack
            DataEvents.GetDeviceCode -> ReportEvents.GetDeviceCode
        }
        backendReporter.reportResultEvent(result, reportEvent)
    }
}
