package com.yandex.passport.common.analytics

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import io.appmetrica.analytics.AppMetricaYandex

/**
 * The device's analytics identifiers (device id and uuid) as the analytics library knows them;
 * null while it has none.
 */
class AnalyticalIdentifiersProvider(
    private val context: Context,
    private val scopes: CoroutineScopes,
    private val dispathers: CoroutineDispatchers,
) {
    class Identifiers(val deviceId: String?, val uuid: String?)

    val identifiers: Identifiers
        get() = Identifiers(AppMetricaYandex.getDeviceId(context), AppMetricaYandex.getUuid(context))
}
