/*
 * Collects a payment method list and five availability flags, then hands them to AvailableMethods.
 * Each field starts empty or false, so a value that is never set goes in as false. Every setter
 * returns the same builder, so calls can be chained before build.
 */
package unnamed

import com.yandex.xplat.payment.sdk.AvailableMethods
import com.yandex.xplat.payment.sdk.PaymentMethod

/** Copies AvailableMethods with some values changed. */
class AvailableMethodsBuilder {
    private var paymentMethods: List<PaymentMethod> = emptyList()
    private var applePay = false
    private var googlePay = false
    private var spbQr = false
    private var newSbpToken = false
    private var cash = false

    fun setPaymentMethods(value: List<PaymentMethod>) = apply { paymentMethods = value }
    fun setApplePayAvailable(value: Boolean) = apply { applePay = value }
    fun setGooglePayAvailable(value: Boolean) = apply { googlePay = value }
    fun setSpbQrAvailable(value: Boolean) = apply { spbQr = value }
    fun setNewSbpTokenAvailable(value: Boolean) = apply { newSbpToken = value }
    fun setCashAvailable(value: Boolean) = apply { cash = value }
    /**
     * The AvailableMethods arguments are positional, and five of them are Booleans, so swapping
     * two of them still compiles but reports the wrong method as available.
     */
    fun build(): AvailableMethods = AvailableMethods(paymentMethods, applePay, googlePay, spbQr, newSbpToken, cash)
}
