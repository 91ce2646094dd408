package com.yandex.payment.sdk.core.data

import com.yandex.payment.sdk.core.impl.google.GooglePaymentModel
import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.AvailableMethods
import unnamed.PaymentMethodsDecorator
import unnamed.Promise

/** Google Pay stays offered only where the device can pay with it (the checker asks). */
class DefaultPaymentMethodsDecorator(
    private val googlePayAvailabilityChecker: GooglePaymentModel.AvailabilityChecker,
) : PaymentMethodsDecorator {
    override fun decorate(methods: AvailableMethods): Promise<AvailableMethods> =
        googlePayAvailabilityChecker.isAvailable().flatMap { available ->
            resolve(methods.toBuilder().setGooglePayAvailable(methods.isGooglePayAvailable && available).build())
        }
}
