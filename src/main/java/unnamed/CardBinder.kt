/*
 * Checks a card entry and, if it passes, sends it to the card backend to be bound, turning the
 * reply into a BoundCard. validate decides the payment system from the digits first, because the
 * length rules for number and CVV depend on it. bind calls validate again, so an invalid entry or
 * a missing backend host is rejected before any network object is built.
 */
package unnamed

import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.common.JsonSerializer
import com.yandex.xplat.common.NetworkIntermediate
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import com.yandex.xplat.payment.sdk.AllowedLengthRule
import com.yandex.xplat.payment.sdk.CardPaymentSystem
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.ExpiryDateRule
import com.yandex.xplat.payment.sdk.FieldLengthRule
import com.yandex.xplat.payment.sdk.LuhnCheckRule
import com.yandex.xplat.payment.sdk.MobileBackendErrorProcessor
import com.yandex.xplat.payment.sdk.NetworkService
import java.net.URL

/**
 * Checks a card entry with the card rules and binds it through the card backend (diehard).
 * The payment system comes from the number's first digits.
 */
class CardBinder(private val payer: Payer, private val merchant: Merchant, private val regionId: Int) {
    /** What is wrong with the entry, or null when it passes every rule. */
    fun validate(number: String, expiry: String, cvv: String): String? {
        // Spaces and separators are dropped, so "4111 1111 1111 1111" is checked as 16 digits.
        val digits = number.filter { it.isDigit() }
        val system = paymentSystemOf(digits)
        // The Luhn rule and the system's allowed lengths run as one chain; any non-null result
        // counts as a failure.
        if (LuhnCheckRule().createBuilder().addValidator(AllowedLengthRule.create(system)).toPaymentItem(NumberField(digits)) != null) {
            return "Invalid card number"
        }
        // The expiry must split on "/" into exactly two parts; a value with no slash gives one
        // part and fails here.
        val parts = expiry.split("/")
        if (parts.size != 2 || ExpiryDateRule().toPaymentItem(MonthYear(parts[0].trim(), parts[1].trim())) != null) {
            return "Invalid expiry date"
        }
        // The allowed CVV length also comes from the payment system found above.
        if (FieldLengthRule.create(system).toPaymentItem(LengthCheckedField(cvv)) != null) {
            return "Invalid CVV"
        }
        return null
    }

    /**
     * Returns a rejected promise instead of throwing, both for invalid input and for a missing
     * host.
     */
    fun bind(number: String, expiry: String, cvv: String): Promise<BoundCard> {
        val problem = validate(number, expiry, cvv)
        if (problem != null) return reject(YSError(problem))
        val host = PaymentBackendSettings.diehardUrl ?: return reject(YSError("No card backend host is set"))
        val serializer = JsonSerializer()
        // A fresh network stack is built on every bind call.
        val api = DiehardBackendApi(NetworkService(NetworkIntermediate(DefaultNetwork(URL(host), serializer), emptyList()), serializer, MobileBackendErrorProcessor { com.yandex.xplat.common.resolve(false) }))
        // This destructuring is sound only because validate above has already required exactly two
        // parts.
        val (month, year) = expiry.split("/").map { it.trim() }
        // The number is stripped of non-digits the same way validate did, so the backend receives
        // the same digits that were checked.
        return api.bindCard(BindCardRequest(payer.oauthToken, merchant.id, number.filter { it.isDigit() }, month, year, cvv, regionId))
            .map { BoundCard(it.bindingId, null) }
    }

    /**
     * In the companion, so the payment system can be found without payer or merchant details.
     */
    companion object {
        /** The payment system by the number's issuer prefix. */
        fun paymentSystemOf(digits: String): CardPaymentSystem {
            // An empty string gives null here and so Unknown; a single digit such as "4" still
            // parses and gives Visa.
            val two = digits.take(2).toIntOrNull() ?: return CardPaymentSystem.Unknown
            // take(4) on a shorter string gives fewer digits, so "22" becomes 22 and falls in none
            // of the four-digit ranges.
            val four = digits.take(4).toIntOrNull() ?: 0
            return when {
                digits.startsWith("4") -> CardPaymentSystem.Visa
                // For example "5500…" gives two = 55 (MasterCard), and "2221…" gives four = 2221,
                // also MasterCard.
                two in 51..55 || four in 2221..2720 -> CardPaymentSystem.MasterCard
                // This range does not overlap 2221..2720, so the earlier MasterCard branch never
                // takes these numbers.
                four in 2200..2204 -> CardPaymentSystem.MIR
                two == 34 || two == 37 -> CardPaymentSystem.AmericanExpress
                two == 35 -> CardPaymentSystem.JCB
                two == 62 -> CardPaymentSystem.UnionPay
                // The order matters: 62 lies inside 56..69, but the UnionPay branch above is tried
                // first, so "62…" never reaches Maestro.
                two == 50 || two in 56..69 -> CardPaymentSystem.Maestro
                else -> CardPaymentSystem.Unknown
            }
        }
    }
}
