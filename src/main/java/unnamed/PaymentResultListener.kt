package unnamed

import com.yandex.payment.sdk.datasource.bind.interfaces.CardButtonTitle

/**
 * The card form's action button as CardInputMediator drives it: the state it shows (enabled or
 * not, with its title, or loading) and the click it reports.
 */
interface PaymentResultListener {
    sealed class PaymentResult {
        class Disabled(val title: CardButtonTitle) : PaymentResult()
        class Enabled(val title: CardButtonTitle) : PaymentResult()
        object Loading : PaymentResult()
        /** No state yet (DKBindCardViewModel clears the last one before verifying a card by id). */
        object Empty : PaymentResult()
        /** The title alone, whatever the form's validity (PaymentCardInputMediator's, while the e-mail is still to come). */
        class Titled(val title: CardButtonTitle) : PaymentResult()
    }

    fun setState(state: PaymentResult)

    fun setOnClickListener(listener: () -> Unit)
}
