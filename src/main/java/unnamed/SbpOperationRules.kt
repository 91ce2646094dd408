package unnamed

import com.yandex.payment.common.sbp.SbpOperation

/**
 * Whether the SBP screen offers only banks whose app is on the device: a new token is confirmed in
 * the bank's app, so paying with one does; a plain payment or a token's binding lists every bank.
 */
fun SbpOperation.requiresInstalledFilter(): Boolean = this is SbpOperation.NewTokenPay

/**
 * Whether the bank list shows its footer: a plain payment shows it where the payment API uses SBP
 * tokens (as the DivKit SBP screen counts only that operation by the API's support); the others always.
 */
fun SbpOperation.showFooter(isEnabled: Boolean): Boolean = when (this) {
    SbpOperation.Pay -> isEnabled
    else -> true
}
