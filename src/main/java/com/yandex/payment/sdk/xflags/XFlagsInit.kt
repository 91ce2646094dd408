package com.yandex.payment.sdk.xflags

import android.content.Context
import android.content.SharedPreferences
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.common.toJsonString
import com.yandex.xplat.payment.sdk.MobileBackendApi
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import unnamed.EventReporter3
import unnamed.FeatureFlagsRequest

/**
 * Loads the SDK's feature flags from the mobile backend and keeps them in the SDK's preferences
 * (as JSON under "xflags"), so the screens read the latest flags. Without a backend it keeps the
 * stored ones.
 */
class XFlagsInit(private val context: Context, private val environment: PaymentSdkEnvironment, private val eventReporter: EventReporter3) {
    fun initialize(
        mobileBackendApi: MobileBackendApi?,
        appInfo: AppInfo,
        sharedPreferences: SharedPreferences,
        eventReporter: EventReporter3,
        uid: String,
    ) {
        val api = mobileBackendApi ?: return
        val done = CountDownLatch(1)
        api.fetchFeatureFlags(FeatureFlagsRequest()).then({ flags ->
            sharedPreferences.edit().putString(PREFS_KEY, flags.toJsonString()).apply()
            done.countDown()
        }, { done.countDown() })
        done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
    }

    companion object {
        const val PREFS_KEY = "xflags"
        private const val TIMEOUT_SECONDS = 5L
    }
}
