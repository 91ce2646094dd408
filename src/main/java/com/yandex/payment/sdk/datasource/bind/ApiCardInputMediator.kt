/*
 * Binds a card through an externally supplied BoundCardCallback. processPayment shows loading,
 * asks the callback to bind, and routes its error or bound card into the base mediator's screen
 * updates. If setApi has not been called, only the loading state is shown.
 */
package com.yandex.payment.sdk.datasource.bind

import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.PaymentKitError
import unnamed.BoundCardCallback
import unnamed.PaymentEventReporter
import unnamed.PaymentCallback

internal open class ApiCardInputMediator(eventReporter: PaymentEventReporter) : CardInputMediator(eventReporter) {

    private var api: BoundCardCallback? = null

    fun setApi(api: BoundCardCallback) {
        this.api = api
    }

    override fun processPayment() {
        showLoading()
        api?.onCardBound(object : PaymentCallback<BoundCard, PaymentKitError> {
            override fun onError(error: PaymentKitError) {
                // The qualified call reaches the mediator's protected onError, not this anonymous
                // callback's own onError, which would call itself.
                this@ApiCardInputMediator.onError(error)
            }

            override fun onSuccess(result: BoundCard) {
                onCardBound(result)
            }
        })
    }
}
