/*
 * An amount with its currency and display text. ZERO has an empty currency and an empty text.
 */
package unnamed

import java.math.BigDecimal

data class BankMoney(
    val amount: BigDecimal,
    val currency: String,
    val formattedAmount: String,
) {
    companion object {
        val ZERO = BankMoney(BigDecimal.ZERO, "", "")
    }
}
