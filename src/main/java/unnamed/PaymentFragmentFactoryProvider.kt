/*
 * Top-level factory function returning a new PaymentFragmentFactoryImpl on every call.
 */
package unnamed

fun create(): PaymentFragmentFactory {
    return PaymentFragmentFactoryImpl()
}
