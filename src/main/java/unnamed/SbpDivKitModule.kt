/*
 * Factory methods that wire the SBP DivKit screen's dependencies. createFlow builds a
 * UriEventChannel that provideStateFlow and provideActionObserver hand out as a UriFlowSource and
 * a UriFilter. createViewReadySubject likewise yields a ViewReadySubject that is exposed as both
 * ClickBindable and ViewReadyNotifier. The filter and notifier feed the DivKit configuration, and
 * the use cases and the fragment's view-model factory are assembled from the remaining inputs. The
 * module keeps no state: each create call returns a new instance, so two roles share one object
 * only when the caller passes in the same channel or subject.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.view.ContextThemeWrapper

import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.payment.divkit.di.ViewReadySubject
import com.yandex.payment.divkit.sbp.DKSbpFragment
import com.yandex.payment.divkit.sbp.SbpAppOpener
import com.yandex.payment.divkit.sbp.SbpDivKitConfiguration
import com.yandex.payment.divkit.usecases.FetchSbpScreenUseCaseImpl
import com.yandex.payment.divkit.usecases.SbpUseCaseImpl

internal class SbpDivKitModule {

    fun createFlow(): UriEventChannel = UriEventChannel()

    /**
     * Returns the argument itself, typed as its flow-source role, not a copy.
     */
    fun provideStateFlow(flow: UriEventChannel): UriFlowSource = flow

    /**
     * The same object again, typed as the filter the configuration consumes.
     */
    fun provideActionObserver(flow: UriEventChannel): UriFilter = flow

    fun createDivKitConfiguration(
        context: Context,
        contextThemeWrapper: ContextThemeWrapper,
        actionObserver: UriFilter,
        viewObserver: ViewReadyNotifier,
    ): SbpDivKitConfiguration = SbpDivKitConfiguration(
        context,
        contextThemeWrapper,
        actionObserver,
        viewObserver
    )

    /**
     * A fresh opener on every call; createSbpUseCase and createSbpFragmentArgs each take one as a
     * parameter.
     */
    fun createSbpAppOpener(): SbpAppOpener = SbpAppOpener()

    fun createFetchSbpScreenUseCase(
        assetReader: JsonAssetReader,
        resourceProvider: StringResolver,
        loadUseCase: LoadUseCase,
    ): FetchSbpScreenUseCase = FetchSbpScreenUseCaseImpl(
        assetReader = assetReader,
        resourceProvider = resourceProvider,
        loadUseCase = loadUseCase,
    )

    /**
     * SbpUseCaseImpl receives coordinator before paymentApi, the reverse of this method's
     * parameter order.
     */
    fun createSbpUseCase(
        paymentApi: PaymentFacade,
        coordinator: PaymentEmailAuth,
        sharedPreferences: SharedPreferences,
        sbpAppOpener: SbpAppOpener,
    ): SbpUseCase = SbpUseCaseImpl(
        coordinator,
        paymentApi,
        sharedPreferences,
        sbpAppOpener,
    )

    /**
     * DKSbpFragment.ViewModelFactory takes email second and fetchSbpScreenUseCase fourth, not in this method's
     * parameter order.
     */
    fun createSbpFragmentArgs(
        sbpUseCase: SbpUseCase,
        fetchSbpScreenUseCase: FetchSbpScreenUseCase,
        email: String?,
        sbpOperation: SbpOperation,
        sharedPreferences: SharedPreferences,
        selectedBankScheme: String?,
        resIdProvider: ResIdProvider,
        eventReporter: PaymentEventReporter,
        sbpAppOpener: SbpAppOpener,
    ): DKSbpFragment.ViewModelFactory = DKSbpFragment.ViewModelFactory(
        sbpUseCase,
        email,
        sbpOperation,
        fetchSbpScreenUseCase,
        sharedPreferences,
        selectedBankScheme,
        resIdProvider,
        eventReporter,
        sbpAppOpener,
    )

    /**
     * Upcasts the given subject to its click-binding role without wrapping it.
     */
    fun provideViewReadyObservable(subject: ViewReadySubject): ClickBindable = subject

    fun provideViewObserver(subject: ViewReadySubject): ViewReadyNotifier = subject

    fun createViewReadySubject(): ViewReadySubject =
        ViewReadySubject()
}
