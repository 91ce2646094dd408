package com.yandex.payment.sdk.core.impl.google

import android.content.Context
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.common.resolve
import unnamed.Promise

/** Google Pay settings of a payment: the environment, the gateway data and the allowed card networks. */
class GooglePaySettings(val environment: PaymentSdkEnvironment, val data: GooglePayData?, val allowedCardNetworks: GooglePayAllowedCardNetworks)

/** Google Pay in the SDK. Google Pay itself lives in Play services, which this app does not carry. */
class GooglePaymentModel(private val settings: GooglePaySettings) {
    /** Google Pay can be offered only with gateway data and Play services present. */
    class AvailabilityChecker(private val context: Context, private val settings: GooglePaySettings) {
        fun isAvailable(): Promise<Boolean> = resolve(settings.data != null && playServicesPresent())

        private fun playServicesPresent(): Boolean =
            runCatching { Class.forName("com.google.android.gms.wallet.PaymentsClient") }.isSuccess
    }
}
