/*
 * Holds a boolean feature flag named "payment.test", off by default, in the companion.
 */
package unnamed

internal open class PaymentConfigHolder {
    companion object {
        val config = FeatureFlags.createBooleanFlag("payment.test", defaultValue = false)
        private val paymentServiceName = "mobilepayment"
    }
}
