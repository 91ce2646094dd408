/*
 * Builds the license use case and handler: createFetchLicenseUseCase passes its four dependencies,
 * in order, to FetchLicenseUseCaseImpl, and createLicenseHandler joins a use case and an event
 * reporter in a LicenseHandler. It keeps no state, so each call returns a new object.
 */
package unnamed

import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.payment.divkit.usecases.FetchLicenseUseCaseImpl

class LicenseFactory {
    fun createFetchLicenseUseCase(
        assetReader: JsonAssetReader,
        resourceProvider: StringResolver,
        loadUseCase: LoadUseCase,
        resIdProvider: PaddingProvider,
    ): FetchLicenseUseCase {
        return FetchLicenseUseCaseImpl(
            assetReader,
            resourceProvider,
            loadUseCase,
            resIdProvider
        )
    }

    fun createLicenseHandler(fetchLicenseUseCase: FetchLicenseUseCase, eventReporter: PaymentEventReporter): LicenseHandler {
        return LicenseHandler(
            fetchLicenseUseCase,
            eventReporter
        )
    }
}
