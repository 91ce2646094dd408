package unnamed

import com.yandex.payment.sdk.core.impl.bind.BindApiImpl
import com.yandex.payment.sdk.ui.CardInputMode
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.Scenario

/** What the card form needs of the payment API and of its mode. */
object CardInputHelpers {
    /** The analytics scenario of the form's mode: paying with a new card or binding one. */
    @JvmStatic
    fun toScenario(mode: CardInputMode): Scenario = when (mode) {
        CardInputMode.PayAndBind -> Scenario.NEW_CARD_PAY
        CardInputMode.BindOnly -> Scenario.CARD_BIND
    }

    /**
     * Where a submitted card goes: a payment started with the new card method takes it
     * (InternalPaymentApi.useNewCard), a binding started by bindNewCard takes it through the binding
     * API (BindApiImpl.onCardBound). Null for an API that is not the SDK's own.
     */
    @JvmStatic
    fun bindingActionsOf(api: PaymentFacade): BindingActions? {
        val internal = api as? InternalPaymentApi ?: return null
        return object : BindingActions {
            override fun payWithCard(card: NewCard) = internal.useNewCard(card)

            override fun bindCard(card: NewCard) {
                (api.getCardBindingApi() as? BindApiImpl)?.onCardBound(card, null, null)
            }
        }
    }

    interface BindingActions {
        fun payWithCard(card: NewCard)
        fun bindCard(card: NewCard)
    }
}
