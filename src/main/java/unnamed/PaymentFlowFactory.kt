/*
 * Builds a PaymentFlow by passing the four given collaborators straight through by name, with a
 * new flow on each call.
 */
package unnamed

class PaymentFlowFactory {
    fun createPaymentFlow(
        fetchSelectMethodUsecase: FetchSelectMethodUseCase,
        eventReporter: PaymentEventReporter,
        resourceProvider: StringResolver,
        paymentApi: PaymentFacade,
    ): PaymentFlow {
        return PaymentFlow(
            fetchSelectMethodUsecase = fetchSelectMethodUsecase,
            eventReporter = eventReporter,
            resourceProvider = resourceProvider,
            paymentApi = paymentApi,
        )
    }
}
