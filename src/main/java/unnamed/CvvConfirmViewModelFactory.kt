/*
 * Builds the CVV confirmation view model from dependencies passed to this factory's constructor,
 * so a ViewModelProvider can create it with arguments.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.divkit.cvv_confirm.CvvConfirmViewModel

internal class CvvConfirmViewModelFactory(
    private val fetchCvvConfirmUseCase: CardDetailsProvider,
    private val coordinator: PaymentLauncher,
    private val paymentApi: PaymentFacade,
    private val actionFlowReceiver: UriFlowSource,
    private val resourceProvider: StringResolver,
) : ViewModelProvider.Factory {

    /**
     * Matches the requested class exactly, so only CvvConfirmViewModel itself is built. Any other
     * class, including a subclass, throws IllegalStateException through error(). The unchecked
     * cast to T holds because the class matched.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            CvvConfirmViewModel::class.java -> CvvConfirmViewModel(
                fetchCvvConfirmUseCase = fetchCvvConfirmUseCase,
                coordinator = coordinator,
                paymentApi = paymentApi,
                actionFlowReceiver = actionFlowReceiver,
                resourceProvider = resourceProvider,
            ) as T
            else -> error("Unknown view model")
        }
    }
}
