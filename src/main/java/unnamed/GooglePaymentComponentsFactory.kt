package unnamed

import android.content.Context
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.impl.google.GooglePayWrapper
import com.yandex.payment.sdk.core.impl.google.GooglePaymentModel
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.PayBindingService

class GooglePaymentComponentsFactory {

    fun createAvailabilityChecker(context: Context, libraryBuildConfig: LibraryBuildConfig): GooglePaymentModel.AvailabilityChecker {
        return GooglePaymentModel.AvailabilityChecker(context, libraryBuildConfig)
    }

    /**
     * The token provider combines the Google Pay wrapper, the binding API and the availability
     * checker, so those must be created first.
     */
    fun createGooglePayModel(
        googlePayWrapper: GooglePayWrapper,
        payBinding: PayBindingApi,
        availabilityChecker: GooglePaymentModel.AvailabilityChecker
    ): PaymentFacade.GooglePayTokenProvider {
        return com.yandex.payment.sdk.core.impl.google.a(googlePayWrapper, payBinding, availabilityChecker)
    }

    fun createPayBinding(
        payer: Payer,
        merchant: Merchant,
        diehardBackendApi: DiehardBackendApi,
        regionId: Int,
        eventReporter: EventReporter
    ): PayBindingApi {
        // Payer and merchant are mapped to the service's own info types; the other arguments pass
        // through unchanged.
        return PayBindingService(
            PaymentMappers.toPayerInfo(payer),
            PaymentMappers.toMerchantInfo(merchant),
            diehardBackendApi,
            regionId,
            eventReporter
        )
    }
}
