package unnamed

import kotlinx.coroutines.flow.Flow

/** Follows a started payment: its challenges, then its result. */
interface CoordinatorUseCase {
    fun startPolling(): Flow<Outcome<PaymentResult>>
}
