package unnamed

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.xplat.payment.sdk.NewCard

/** The method the payer picked on the card screen: a typed-in card pays as the SDK's new-card method. */
class SelectedMethod(val paymentMethod: PaymentMethod, val newCard: NewCard?) {
    companion object {
        fun fromNewCard(card: NewCard): SelectedMethod = SelectedMethod(PaymentMethod.NewCard, card)
    }
}
