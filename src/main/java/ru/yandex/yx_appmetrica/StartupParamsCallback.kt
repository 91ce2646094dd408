/*
 * Adapts an AppMetrica startup-params callback into a single Flutter reply, sending the converted
 * params on success and error "6" on failure.
 */
package ru.yandex.yx_appmetrica

import io.appmetrica.analytics.IParamsCallback

import io.flutter.plugin.common.MethodChannel
import unnamed.toMetricaParams

class StartupParamsCallback(
    private val result: MethodChannel.Result,
) : IParamsCallback {
    override fun onReceive(resultMapping: IParamsCallback.Result?) {
        // A null mapping is passed on as a null success value.
        result.success(resultMapping?.toMetricaParams())
    }

    override fun onRequestError(reason: IParamsCallback.Reason?, resultMapping: IParamsCallback.Result?) {
        // The reason's name, or null, goes into the error details.
        result.error("6", "Request startup error", reason?.name)
    }
}
