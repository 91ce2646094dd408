/*
 * Pairs an amount with its display text. isNonZero uses signum, so 0.00 counts as zero, and
 * zeroFor produces text such as "0 USD".
 */
package unnamed

import java.math.BigDecimal

data class SumToTopUp(
    val amount: BigDecimal,
    val formatted: String,
) {
    val isNonZero: Boolean
        get() = amount.signum() != 0

    companion object {
        fun zeroFor(currency: String): SumToTopUp =
            BigDecimal.ZERO.let { sum ->
                SumToTopUp(sum, "${sum.toString()} $currency")
            }
    }
}
