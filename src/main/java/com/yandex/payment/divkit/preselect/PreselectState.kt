/*
 * Lists the states the preselect screen can receive: a chosen payment method, whether back is
 * enabled, an integer title and description, and an amount.
 */
package com.yandex.payment.divkit.preselect

import com.yandex.payment.sdk.core.data.PaymentMethod
import java.math.BigDecimal

sealed class PreselectState {

    class PaymentMethodSelected(val method: PaymentMethod) : PreselectState()

    class BackButtonState(
            val isBackButtonEnabled: Boolean
    ) : PreselectState()

    class TitleDescription(val title: Int, val description: Int) : PreselectState()

    class AmountState
    protected constructor() : PreselectState() {

        // Starts as null and can be assigned only from inside AmountState.
        var amount: BigDecimal? = null
            private set
    }
}
