/*
 * Maps a PaymentSdkEnvironment to the backend endpoints, API version code and timing values that
 * the API builders read. Every property is a when expression over all five environments, so adding
 * an environment stops compilation until each property covers it. Most values are computed once,
 * when the config is constructed; the diehard URL provider and isTestEnvironment are evaluated
 * again on each access.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.payment.sdk.H
import java.net.URL
import unnamed.ApiVersionCodes

internal class LibraryBuildConfig(val environment: PaymentSdkEnvironment) {
    /**
     * CROWDTESTING and MIMINOTESTING share the TESTING version code; only LOCALTESTING has its
     * own.
     */
    val apiVersionCode = when (environment) {
        PaymentSdkEnvironment.LOCALTESTING -> ApiVersionCodes.LOCAL_TESTING
        PaymentSdkEnvironment.TESTING -> ApiVersionCodes.TESTING
        PaymentSdkEnvironment.CROWDTESTING -> ApiVersionCodes.TESTING
        PaymentSdkEnvironment.MIMINOTESTING -> ApiVersionCodes.TESTING
        PaymentSdkEnvironment.PRODUCTION -> ApiVersionCodes.PRODUCTION
    }

    val clientUuid = "00000000-0000-0000-0000-000000000000"

    /**
     * Kept as a lambda so the PRODUCTION branch checks the build flavor on every call. A
     * mock-backend flavor gets the mock host and any other flavor gets the production host.
     */
    val diehardBackendUrlProvider: () -> URL = {
        when (environment) {
            PaymentSdkEnvironment.LOCALTESTING -> URL("http://127.0.0.1:8080/diehard/api/")
            PaymentSdkEnvironment.TESTING -> URL("https://pci-tf.payments.example/api/")
            PaymentSdkEnvironment.CROWDTESTING -> URL("https://pci-front-test.crowdtest.example/api/")
            // MIMINOTESTING uses the same diehard host as TESTING, although its mobpayment URL
            // below is different.
            PaymentSdkEnvironment.MIMINOTESTING -> URL("https://pci-tf.payments.example/api/")
            PaymentSdkEnvironment.PRODUCTION -> {
                if (H.BuildFlavor.current()  ==  H.BuildFlavor.mockBackend()) {
                    URL("https://diehard-mock-test.paysys.example:8043/api/")
                } else {
                    URL("https://diehard.payments.example/api/")
                }
            }
        }
    }

    val mobpaymentUrl = when (environment) {
        PaymentSdkEnvironment.LOCALTESTING -> "http://127.0.0.1:8080/mobpayment/"
        PaymentSdkEnvironment.TESTING -> "https://mobpayment-test.internal.example/"
        PaymentSdkEnvironment.CROWDTESTING -> "https://testing.crowdtest.mobpayment.example/"
        PaymentSdkEnvironment.MIMINOTESTING -> "https://mobpayment-test-mimino.internal.example/"
        PaymentSdkEnvironment.PRODUCTION -> "https://mobpayment.payments.example/"
    }

    /**
     * A non-null nspkUrl from PaymentBackendSettings overrides the value for every environment. It
     * is read only once, at construction, so a later change takes effect only in a new
     * LibraryBuildConfig.
     */
    val nspkBackendUrl = unnamed.PaymentBackendSettings.nspkUrl ?: when (environment) {
        PaymentSdkEnvironment.LOCALTESTING -> "http://127.0.0.1:8080/nspk/"
        PaymentSdkEnvironment.TESTING -> "https://mobpayment-test.internal.example/"
        PaymentSdkEnvironment.CROWDTESTING -> "https://testing.crowdtest.mobpayment.example/"
        PaymentSdkEnvironment.MIMINOTESTING -> "https://mobpayment-test-mimino.internal.example/"
        PaymentSdkEnvironment.PRODUCTION -> "https://mobpayment.payments.example/"
    }

    val ttRendererUrl = when (environment) {
        PaymentSdkEnvironment.LOCALTESTING -> "http://127.0.0.1:8080/api/"
        PaymentSdkEnvironment.TESTING -> "https://tt-renderer-test.internal.example/api/"
        PaymentSdkEnvironment.CROWDTESTING -> "https://tt-renderer-test.internal.example/api/"
        // MIMINOTESTING uses the same renderer as PRODUCTION, unlike the other test environments.
        PaymentSdkEnvironment.MIMINOTESTING -> "https://tt-renderer.payments.example/api/"
        PaymentSdkEnvironment.PRODUCTION -> "https://tt-renderer.payments.example/api/"
    }

    /**
     * Gives 1000 ms for every environment, just as retryDelayMillis below gives 0 for every
     * environment.
     */
    val timeoutMillis = when (environment) {
        PaymentSdkEnvironment.LOCALTESTING -> 1000L
        PaymentSdkEnvironment.TESTING -> 1000L
        PaymentSdkEnvironment.CROWDTESTING -> 1000L
        PaymentSdkEnvironment.MIMINOTESTING -> 1000L
        PaymentSdkEnvironment.PRODUCTION -> 1000L
    }

    val retryDelayMillis = when (environment) {
        PaymentSdkEnvironment.LOCALTESTING -> 0L
        PaymentSdkEnvironment.TESTING -> 0L
        PaymentSdkEnvironment.CROWDTESTING -> 0L
        PaymentSdkEnvironment.MIMINOTESTING -> 0L
        PaymentSdkEnvironment.PRODUCTION -> 0L
    }

    /**
     * Recomputed on each read. It is true for every environment except PRODUCTION, which covers
     * more cases than the isTesting check in the API builders, where only TESTING counts.
     */
    val isTestEnvironment
        get() = when (environment) {
            PaymentSdkEnvironment.LOCALTESTING -> true
            PaymentSdkEnvironment.TESTING -> true
            PaymentSdkEnvironment.CROWDTESTING -> true
            PaymentSdkEnvironment.MIMINOTESTING -> true
            PaymentSdkEnvironment.PRODUCTION -> false
        }

    companion object
}
