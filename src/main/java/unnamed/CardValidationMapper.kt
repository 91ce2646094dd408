package unnamed

import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.xplat.payment.sdk.ExpiryDateRule
import com.yandex.xplat.payment.sdk.LuhnCheckRule

/**
 * Turns the card form's validation settings into the form's validators: the number by the Luhn
 * check, the expiry by the expiry date rule. The lengths of the number and of the CVN depend on
 * the card's payment system, which the form's controller knows as the number is typed, so it adds
 * those rules itself; the e-mail and phone fields are not on the card form (empty chains).
 */
object CardValidationMapper {
    @JvmStatic
    fun toConfig(config: CardValidationConfig): CardValidators = CardValidators(
        LuhnCheckRule().createBuilder(),
        ExpiryDateRule().createBuilder(),
        ValidatorChain(),
        ValidatorChain(),
        ValidatorChain(),
    )
}
