/*
 * Supplies the AppMetrica UUID for the given context through a promise that resolves immediately,
 * using an empty string when AppMetrica returns null.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import com.yandex.xplat.common.promise
import io.appmetrica.analytics.AppMetrica
import unnamed.MetricUuidProvider
import unnamed.Promise

class MetricUuidProviderImpl(val context: Context) : MetricUuidProvider {
    override fun resolveUuid(): Promise<String> {
        return promise { resolve, _ ->
            resolve(AppMetrica.getUuid(context).orEmpty())
        }
    }
}
