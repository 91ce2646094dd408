package com.yandex.payment.sdk.core.impl.google

import android.content.Context
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.GooglePayToken
import com.yandex.payment.sdk.core.data.OrderDetails
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import unnamed.PayBinding
import unnamed.PaymentCallback
import unnamed.PaymentFacade
import unnamed.Promise
import unnamed.runOnMainThread

/** Google Pay settings of a payment: the environment, the gateway data and the allowed card networks. */
class GooglePaySettings(val environment: PaymentSdkEnvironment, val data: GooglePayData?, val allowedCardNetworks: GooglePayAllowedCardNetworks)

/**
 * Google Pay in the SDK: a token is asked from the payment sheet (GooglePayWrapper) only where the checker
 * finds Google Pay available; the payment that uses the token binds it (PayBinding). Google Pay itself lives
 * in Play services, which this app does not carry.
 */
class GooglePaymentModel(
    private val googlePayWrapper: GooglePayWrapper,
    private val payBinding: PayBinding,
    private val availabilityChecker: AvailabilityChecker,
) : PaymentFacade.GooglePayTokenProvider {
    override fun requestGooglePayToken(orderDetails: OrderDetails, completion: PaymentCallback<GooglePayToken, PaymentKitError>) {
        availabilityChecker.isAvailable()
            .flatMap { available -> if (available) googlePayWrapper.requestToken(orderDetails) else reject(YSError("Google Pay is not available")) }
            .then({ token -> runOnMainThread { completion.onSuccess(token) } }, { error -> runOnMainThread { completion.onError(PaymentKitError.fromYSError(error)) } })
    }

    /** Google Pay can be offered only with gateway data and Play services present. */
    class AvailabilityChecker(private val context: Context, private val settings: GooglePaySettings) {
        /** The SDK graph's checker: the build's environment, no gateway data. */
        internal constructor(context: Context, libraryBuildConfig: LibraryBuildConfig) :
            this(context, GooglePaySettings(libraryBuildConfig.environment, null, GooglePayAllowedCardNetworks.DefaultAllowedCardNetworks()))

        fun isAvailable(): Promise<Boolean> = resolve(settings.data != null && playServicesPresent())

        private fun playServicesPresent(): Boolean =
            runCatching { Class.forName("com.google.android.gms.wallet.PaymentsClient") }.isSuccess
    }
}
