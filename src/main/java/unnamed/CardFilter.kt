/*
 * Decides whether a single payment card is accepted.
 */
package unnamed

import com.yandex.payment.sdk.core.data.PaymentMethod

public interface CardFilter {
    public fun accepts(card: PaymentMethod.Card): kotlin.Boolean
}
