/*
 * Stateless factory for the pieces of the Google Pay path. createAvailabilityChecker and
 * createPayBinding produce the checker and the binding that createGooglePayModel takes as inputs,
 * so those two calls must come first. Each method builds a new object on every call.
 */
package unnamed

import android.content.Context
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.impl.google.GooglePayWrapper
import com.yandex.payment.sdk.core.impl.google.GooglePaymentModel
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.PayBindingService

internal class GooglePaymentComponentsFactory {

    fun createAvailabilityChecker(context: Context, libraryBuildConfig: LibraryBuildConfig): GooglePaymentModel.AvailabilityChecker {
        return GooglePaymentModel.AvailabilityChecker(context, libraryBuildConfig)
    }

    fun createGooglePayModel(
        googlePayWrapper: GooglePayWrapper,
        payBinding: PayBinding,
        availabilityChecker: GooglePaymentModel.AvailabilityChecker
    ): PaymentFacade.GooglePayTokenProvider {
        // Callers receive the model only through the GooglePayTokenProvider interface.
        return GooglePaymentModel(googlePayWrapper, payBinding, availabilityChecker)
    }

    fun createPayBinding(
        payer: Payer,
        merchant: Merchant,
        diehardBackendApi: DiehardBackendApi,
        regionId: Int,
        eventReporter: PaymentEventReporter
    ): PayBinding {
        // Payer and merchant are converted to the binding service's info types, then passed along
        // with the backend API, region id and event reporter.
        return PayBindingService(
            DataConverters.toPayerInfo(payer),
            DataConverters.toMerchantInfo(merchant),
            diehardBackendApi,
            regionId,
            eventReporter
        )
    }
}
