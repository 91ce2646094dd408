/*
 * Builds the payment flow's view models and top-up use cases from dependencies supplied by the
 * caller. The factory holds no state, and each call returns a new instance. A `GetTopUpSumUseCase`
 * has to be created first, because `createCheckTopUpUseCase` takes it as input. The select-method
 * view model then needs both of these top-up use cases, along with the payment facade and a flow
 * of finish-challenge events.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import com.yandex.payment.divkit.challenger.DKChallengerViewModel
import com.yandex.payment.divkit.select.DKSelectViewModel
import com.yandex.payment.divkit.usecases.CheckTopUpUseCase
import com.yandex.payment.divkit.usecases.GetTopUpSumUseCase

class PaymentUseCaseFactory {

    /**
     * Arguments are passed to the challenger view model in the order given.
     */
    fun createChallengerViewModel(
        fetchChallengerScreenUseCase: FetchChallengerScreenUseCase,
        eventReporter: PaymentEventReporter,
        resIdProvider: ResIdProvider,
        paymentApi: PaymentFacade
    ) = DKChallengerViewModel(
        fetchChallengerScreenUseCase,
        eventReporter,
        resIdProvider,
        paymentApi
    )

    /**
     * Despite its name, this returns an `ExitScreenViewModelFactory`, not a view model.
     */
    fun createExitScreenViewModel(
        fetchExitScreenUseCase: FetchExitScreenUseCase,
        eventReporter: PaymentEventReporter
    ) = ExitScreenViewModelFactory(
        fetchExitScreenUseCase,
        eventReporter
    )

    fun createCheckTopUpUseCase(
        getTopUpSumUseCase: GetTopUpSumUseCase,
        eventReporter: PaymentEventReporter,
    ) = CheckTopUpUseCase(getTopUpSumUseCase, eventReporter)

    fun createGetTopUpSumUseCase(
        eventReporter: PaymentEventReporter
    ) = GetTopUpSumUseCase(eventReporter)

    /**
     * `finishChallengeFlow` is handed over as is, so the view model can react to events from the
     * challenge screen.
     */
    fun createSelectMethodViewModel(
        fetchSelectMethodUsecase: FetchSelectMethodUseCase,
        eventReporter: PaymentEventReporter,
        resourceProvider: StringResolver,
        payBySbpTokenUseCase: PayBySbpTokenUseCase,
        paymentApi: PaymentFacade,
        checkTopUpUseCase: CheckTopUpUseCase,
        getTopUpSumUseCase: GetTopUpSumUseCase,
        coordinatorUseCase: CoordinatorUseCase,
        finishChallengeFlow: Flow<FinishChallengeEvent>,
    ) = DKSelectViewModel(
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
