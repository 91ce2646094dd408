/*
 * Turns every kind of SDK payment method into a YxPaymentKitPayment. convert sets the method type
 * and passes the id where the method has one. For a card it also passes the account and maps the
 * payment system and bank through system and bank.
 */
package unnamed

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.CardPaymentSystem
import ru.yandex.yx_payment.model.dto.YxCardBankName
import ru.yandex.yx_payment.model.dto.YxCardPaymentSystem
import ru.yandex.yx_payment.model.dto.YxPaymentKitPayment
import ru.yandex.yx_payment.model.dto.YxPaymentMethodType

/** An SDK payment method in the form Dart reads. */
object PaymentMethodConverter {
    /**
     * The when has no else branch, so it must name every PaymentMethod subtype, and a new subtype
     * will not compile until it gets a branch here.
     */
    fun convert(method: PaymentMethod): YxPaymentKitPayment = when (method) {
        is PaymentMethod.Card -> YxPaymentKitPayment(
            YxPaymentMethodType.Card, method.id, system(method.system), bank(method.bankName), method.account,
        )
        is PaymentMethod.SbpToken -> YxPaymentKitPayment(YxPaymentMethodType.SbpToken, method.id, null, null, null)
        is PaymentMethod.YandexBank -> YxPaymentKitPayment(YxPaymentMethodType.YandexBank, method.id, null, null, null)
        // These object cases hold no data, so every field after the type is null.
        PaymentMethod.Cash -> YxPaymentKitPayment(YxPaymentMethodType.Cash, null, null, null, null)
        PaymentMethod.GooglePay -> YxPaymentKitPayment(YxPaymentMethodType.GooglePay, null, null, null, null)
        PaymentMethod.NewCard -> YxPaymentKitPayment(YxPaymentMethodType.NewCard, null, null, null, null)
        PaymentMethod.NewSbpToken -> YxPaymentKitPayment(YxPaymentMethodType.NewSbpToken, null, null, null, null)
        PaymentMethod.Sbp -> YxPaymentKitPayment(YxPaymentMethodType.Sbp, null, null, null, null)
        PaymentMethod.TinkoffCredit -> YxPaymentKitPayment(YxPaymentMethodType.TinkoffCredit, null, null, null, null)
        PaymentMethod.Split -> YxPaymentKitPayment(YxPaymentMethodType.Split, null, null, null, null)
    }

    /**
     * Matches by constant name, so both enums must spell each value alike. valueOf throws
     * IllegalArgumentException for a name the target enum lacks.
     */
    private fun system(system: CardPaymentSystem): YxCardPaymentSystem = YxCardPaymentSystem.valueOf(system.name)

    /**
     * Same name match as system, with the same exception for an unknown bank.
     */
    private fun bank(bank: BankName): YxCardBankName = YxCardBankName.valueOf(bank.name)
}
