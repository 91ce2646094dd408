package com.yandex.passport.data.network.core

import android.os.Build
import com.yandex.passport.common.Clock
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.network.BaseRequest

/**
 * What every backend request carries: the host app's id, the platform and the device (with its
 * analytics ids once known), and the SDK's common headers. The clock is taken as the provider passes
 * it; no query value reads it.
 */
class CommonBackendQuery(
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    clock: Clock,
    private val headersProvider: HeadersProvider,
) {
    fun appendTo(request: BaseRequest) {
        val identifiers = analyticalIdentifiersProvider.identifiers
        identifiers.deviceId?.let { request.addQueryParameter("device_id", it) }
        identifiers.uuid?.let { request.addQueryParameter("uuid", it) }
        request.addQueryParameter("app_id", applicationDetailsProvider.applicationPackageName())
        request.addQueryParameter("app_platform", "android")
        request.addQueryParameter("manufacturer", Build.MANUFACTURER)
        request.addQueryParameter("model", Build.MODEL)
        headersProvider.headers.forEach { (name, value) -> request.addHeader(name, value) }
    }
}
