/*
 * Factory methods that build the payment screen objects. Each call creates a new instance. The
 * repository is built from the render API and reporter, and the load use case wraps the
 * repository. The bind-card, exit and challenger fetchers work through the load use case, while
 * the select-method and CVV fetchers use the repository directly.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.payment.divkit.repository.DivKitRepositoryImpl
import com.yandex.payment.divkit.usecases.CoordinatorUseCaseImpl
import com.yandex.payment.divkit.usecases.FetchBindCardScreenUseCaseImpl
import com.yandex.payment.divkit.usecases.FetchChallengerScreenUseCaseImpl
import com.yandex.payment.divkit.usecases.FetchCvvConfirmUseCaseImpl
import com.yandex.payment.divkit.usecases.FetchExitScreenUseCaseImpl
import com.yandex.payment.divkit.usecases.FetchSelectMethodUseCaseImpl
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.xplat.payment.sdk.IPaymentService

class UseCaseModule {

    /**
     * The coordinator gets the purchase token and payment service directly and depends on nothing
     * else built here.
     */
    fun provideCoordinatorUseCase(
        purchaseToken: PaymentToken,
        iPaymentService: IPaymentService
    ): CoordinatorUseCase = CoordinatorUseCaseImpl(purchaseToken, iPaymentService)

    /**
     * The repository and LoadUseCase take the same PaymentEventReporter type, so both can report to one
     * reporter.
     */
    fun provideDivKitRepository(
        api: RenderApi,
        extendedEventReporter: PaymentEventReporter
    ): DivRepository = DivKitRepositoryImpl(api, extendedEventReporter)

    /**
     * Reads JSON assets through the given Context.
     */
    fun provideAssetReader(
        context: Context
    ): JsonAssetReader = AssetReaderImpl(context)

    /**
     * Returns a new Gson with default settings on every call, so callers that need one shared
     * instance must keep it themselves.
     */
    fun provideGson(): Gson = Gson()

    /**
     * Pass the repository from provideDivKitRepository and the same reporter to keep one reporting
     * path.
     */
    fun provideLoadUseCase(
        repository: DivRepository,
        eventReporter: PaymentEventReporter
    ): LoadUseCase = LoadUseCase(repository, eventReporter)

    /**
     * Needs all five collaborators, including its own Gson and reporter, rather than going through
     * the load use case.
     */
    fun provideFetchSelectMethodUseCase(
        repository: DivRepository,
        assetReader: JsonAssetReader,
        gson: Gson,
        resourceProvider: StringResolver,
        eventReporter: PaymentEventReporter
    ): FetchSelectMethodUseCase = FetchSelectMethodUseCaseImpl(
        repository, assetReader, gson, resourceProvider, eventReporter
    )

    /**
     * Exposed as a DivDataLoader, so callers see only that type, not the implementation.
     */
    fun provideFetchBindCardScreenUseCase(
        assetReader: JsonAssetReader,
        resourceProvider: StringResolver,
        resIdProvider: BindCardResIdProvider,
        loadUseCase: LoadUseCase
    ): DivDataLoader = FetchBindCardScreenUseCaseImpl(
        assetReader, resourceProvider, resIdProvider, loadUseCase
    )

    /**
     * The resIdProvider parameter is typed IntBounds and is passed to the implementation
     * unchanged.
     */
    fun provideFetchExitScreenUseCase(
        assetReader: JsonAssetReader,
        resourceProvider: StringResolver,
        resIdProvider: IntBounds,
        loadUseCase: LoadUseCase
    ): FetchExitScreenUseCase = FetchExitScreenUseCaseImpl(
        assetReader, resourceProvider, resIdProvider, loadUseCase
    )

    /**
     * Built like the exit-screen fetcher but takes a ResIdProvider.
     */
    fun provideFetchChallengerScreenUseCase(
        assetReader: JsonAssetReader,
        resourceProvider: StringResolver,
        resIdProvider: ResIdProvider,
        loadUseCase: LoadUseCase
    ): FetchChallengerScreenUseCase = FetchChallengerScreenUseCaseImpl(
        assetReader, resourceProvider, resIdProvider, loadUseCase
    )

    /**
     * Exposed as a CardDetailsProvider. It takes no load use case and no reporter.
     */
    fun provideFetchCvvConfirmUseCase(
        repository: DivRepository,
        assetReader: JsonAssetReader,
        resourceProvider: StringResolver
    ): CardDetailsProvider = FetchCvvConfirmUseCaseImpl(
        repository, assetReader, resourceProvider
    )

}
