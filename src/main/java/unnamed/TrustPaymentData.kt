/*
 * Holds a public payment method id and a private trust payment id.
 */
package unnamed

open class TrustPaymentData(
    val paymethodId: String,
    private val trustPaymentId: String
)
