/*
 * Exposes a request interceptor, payment environment and event reporter through one provider.
 */
package unnamed

interface ServiceProvider {

    val sessionStore: RequestInterceptor

    val configProvider: PaymentEnvironment

    val eventReporter: PaymentEventReporter
}
