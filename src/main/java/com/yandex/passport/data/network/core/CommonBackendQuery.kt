package com.yandex.passport.data.network.core

import android.os.Build
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.network.BaseRequest

/**
 * What every backend request carries: the host app's id, the platform and the device, and the
 * SDK's common headers.
 */
class CommonBackendQuery(
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val headersProvider: HeadersProvider,
) {
    fun appendTo(request: BaseRequest) {
        request.addQueryParameter("app_id", applicationDetailsProvider.applicationPackageName())
        request.addQueryParameter("app_platform", "android")
        request.addQueryParameter("manufacturer", Build.MANUFACTURER)
        request.addQueryParameter("model", Build.MODEL)
        headersProvider.headers.forEach { (name, value) -> request.addHeader(name, value) }
    }
}
