/*
 * ViewModel factory that builds a DKPreselectViewModel from its four dependencies on every call,
 * whatever class is requested.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.divkit.preselect.DKPreselectViewModel

class PaymentFlow(
    private val fetchSelectMethodUsecase: FetchSelectMethodUseCase,
    private val eventReporter: PaymentEventReporter,
    private val resourceProvider: StringResolver,
    private val paymentApi: PaymentFacade,
) : ViewModelProvider.Factory {

    /**
     * The result is cast to T without a check, so callers must request DKPreselectViewModel or one
     * of its supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DKPreselectViewModel(
            fetchSelectMethodUsecase = fetchSelectMethodUsecase,
            eventReporter = eventReporter,
            resourceProvider = resourceProvider,
            paymentApi = paymentApi,
        ) as T
    }
}
