/*
 * Request for paying with a card entered by the user: params() starts from the parent request's
 * map and adds card number, expiry month and year, cvn, bind_card and payment_method set to
 * new_card.
 */
package unnamed

import com.yandex.xplat.common.MapJsonItem

open class CardPaymentRequest(
    token: String?,
    purchaseToken: String,
    email: String,
    private val cardNumber: String,
    private val expirationMonth: String,
    private val expirationYear: String,
    private val cvn: String,
    private val shouldBeStored: Boolean
) : SupplyPaymentDataRequest(token, purchaseToken, email) {
    /**
     * bind_card is sent as an integer, 1 when shouldBeStored is true and 0 otherwise.
     */
    override fun params(): MapJsonItem {
        return super.params()
            .putString("card_number", cardNumber)
            .putString("expiration_month", expirationMonth)
            .putString("expiration_year", expirationYear)
            .putString("cvn", cvn)
            .putInt(
                "bind_card",
                if (shouldBeStored) 1 else 0
            )
            .putString("payment_method", "new_card")
    }
}
