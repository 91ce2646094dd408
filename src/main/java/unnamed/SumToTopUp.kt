package unnamed

import java.math.BigDecimal

data class SumToTopUp(
    val amount: BigDecimal,
    val formatted: String,
) {
    /**
     * BigDecimal equality includes scale, so an amount of 0.00 counts as non-zero.
     */
    val isNonZero: Boolean
        get() = amount != BigDecimal.ZERO

    companion object {
        fun zeroFor(currency: String): SumToTopUp =
            BigDecimal.ZERO.let { sum ->
                SumToTopUp(sum, "${sum.toString()} $currency")
            }
    }
}
