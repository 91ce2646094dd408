package unnamed

import com.yango.driver.beta.R

/**
 * The payment screens' settings as PaymentScreenConfigHolder holds them (written from its callers): the texts the
 * continue screen shows when a started payment's polling ends, still processing or otherwise; the SBP
 * screen's once the bank's payment is through or its token bound.
 */
class ConfigSnapshot private constructor(
    val processingTextRes: Int,
    val defaultTextRes: Int,
    val bankOpenTextRes: Int,
    val boundTokenTextRes: Int,
) {
    class Builder {
        fun build() = ConfigSnapshot(
            R.string.paymentsdk_processing_text, R.string.paymentsdk_payment_done_text,
            R.string.paymentsdk_related_bank_open_text, R.string.paymentsdk_related_bound_token_text,
        )
    }
}
