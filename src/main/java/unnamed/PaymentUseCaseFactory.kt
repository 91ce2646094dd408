package unnamed

import kotlinx.coroutines.flow.Flow
import com.yandex.payment.divkit.usecases.CheckTopUpUseCase
import com.yandex.payment.divkit.usecases.GetTopUpSumUseCase

/**
 * Builds each use case and view model from dependencies the caller supplies, so callers control
 * which instances are shared.
 */
class PaymentUseCaseFactory {

    fun createChallengerViewModel(
        fetchChallengerScreenUseCase: FetchChallengerScreenUseCase,
        eventReporter: EventReporter,
        resIdProvider: ResIdProvider,
        paymentApi: PaymentApi
    ) = ChallengerViewModel(
        fetchChallengerScreenUseCase,
        eventReporter,
        resIdProvider,
        paymentApi
    )

    /**
     * Returns an ExitScreenViewModelFactory, not a view model, unlike the other create methods
     * here.
     */
    fun createExitScreenViewModel(
        fetchExitScreenUseCase: FetchExitScreenUseCase,
        eventReporter: EventReporter
    ) = ExitScreenViewModelFactory(
        fetchExitScreenUseCase,
        eventReporter
    )

    /**
     * The GetTopUpSumUseCase passed here can be the same instance passed to
     * createSelectMethodViewModel.
     */
    fun createCheckTopUpUseCase(
        getTopUpSumUseCase: GetTopUpSumUseCase,
        eventReporter: EventReporter,
    ) = CheckTopUpUseCase(getTopUpSumUseCase, eventReporter)

    fun createGetTopUpSumUseCase(
        eventReporter: EventReporter
    ) = GetTopUpSumUseCase(eventReporter)

    fun createSelectMethodViewModel(
        fetchSelectMethodUsecase: FetchSelectMethodUseCase,
        eventReporter: EventReporter,
        resourceProvider: ResourceProvider,
        payBySbpTokenUseCase: PayBySbpTokenUseCase,
        paymentApi: PaymentApi,
        checkTopUpUseCase: CheckTopUpUseCase,
        getTopUpSumUseCase: GetTopUpSumUseCase,
        coordinatorUseCase: CoordinatorUseCase,
        finishChallengeFlow: Flow<FinishChallengeEvent>,
    ) = SelectMethodViewModel(
        fetchSelectMethodUsecase,
        eventReporter,
        resourceProvider,
        payBySbpTokenUseCase,
        paymentApi,
        checkTopUpUseCase,
        getTopUpSumUseCase,
        coordinatorUseCase,
        finishChallengeFlow,
    )

}
