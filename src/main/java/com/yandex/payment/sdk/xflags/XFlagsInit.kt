package com.yandex.payment.sdk.xflags

import android.content.Context
import android.content.SharedPreferences
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.di.modules.XFlagsModule
import com.yandex.xplat.payment.sdk.MobileBackendApi
import com.yandex.xplat.xflags.FlagsStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import unnamed.PaymentEventReporter

/**
 * Loads the SDK's feature flags through the flags parts XFlagsModule builds: the stored set (the
 * activated configuration file) becomes current at once, then the backend's set is fetched, stored,
 * activated and made current. Without a backend the stored set stays; a failed fetch keeps it too.
 */
class XFlagsInit(private val context: Context, private val environment: PaymentSdkEnvironment, private val eventReporter: PaymentEventReporter) {
    fun initialize(
        mobileBackendApi: MobileBackendApi?,
        appInfo: AppInfo,
        sharedPreferences: SharedPreferences,
        eventReporter: PaymentEventReporter,
        uid: String,
    ) {
        val module = XFlagsModule(context, environment, eventReporter)
        val store = module.provideFlagsStore()
        module.provideFlagsProvider(module.providePrefsProvider(), module.provideConditionParameters()).observe(store)
        await { done -> (store as FlagsStore).load().then({ done() }, { done() }) }
        if (mobileBackendApi == null) return
        val service = module.provideFlagsService(module.provideNetwork(module.provideNetworkConfig()), store)
        await { done -> service.fetchFlags().then({ done() }, { done() }) }
    }

    private fun await(start: (() -> Unit) -> Unit) {
        val latch = CountDownLatch(1)
        start { latch.countDown() }
        latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
    }

    companion object {
        private const val TIMEOUT_SECONDS = 5L
    }
}
