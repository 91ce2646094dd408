/*
 * Builds one kind of view model, the licence screen's, handing it the license-fetching use case
 * and the event reporter this factory was given.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.divkit.license.LicenseViewModel

/** Makes the licence screen's view model. */
class LicenseHandler(
    private val fetchLicenseUseCase: FetchLicenseUseCase,
    private val eventReporter: PaymentEventReporter,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The class must match exactly, so a subclass of LicenseViewModel, like any other class,
        // ends in the exception below.
        if (modelClass == LicenseViewModel::class.java) {
            return LicenseViewModel(fetchLicenseUseCase, eventReporter) as T
        }
        throw IllegalStateException("Unknown view model")
    }
}
