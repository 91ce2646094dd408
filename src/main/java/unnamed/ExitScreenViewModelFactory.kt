/*
 * Creates the exit-screen view model, with its fetch use case and event reporter, for the
 * lifecycle view model provider.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.divkit.exitscreen.ExitScreenViewModel

class ExitScreenViewModelFactory(
    private val fetchExitScreenUseCase: FetchExitScreenUseCase,
    private val eventReporter: PaymentEventReporter
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only this exact class matches, so the cast to T holds; any other class, subclasses
        // included, throws.
        if (modelClass == ExitScreenViewModel::class.java) {
            return ExitScreenViewModel(
                fetchExitScreenUseCase = fetchExitScreenUseCase,
                eventReporter = eventReporter
            ) as T
        }
        throw IllegalStateException("Unknown view model")
    }
}
