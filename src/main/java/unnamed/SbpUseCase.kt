package unnamed

import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError
import kotlinx.coroutines.flow.Flow

/**
 * The DivKit SBP screen's work: the banks to pick from, paying by SBP (with or without a new bank
 * token), binding an SBP token, cancelling the binding and releasing the payment.
 */
internal interface SbpUseCase {
    /** SbpUseCaseImpl does its work on demand (the banks when collected, a payment when asked): nothing to start. */
    fun start() = Unit

    fun getBanksFlow(): Flow<Outcome<List<SbpBankItem>>>

    fun cancelBinding()

    fun release()

    suspend fun bindSbpTokenAndPay(
        qrHash: String,
        onActionRequired: (PaymentResult) -> Unit,
        onBindingCompleted: PaymentCallback<BoundSbpToken, PaymentKitError>,
    )

    suspend fun payWithNewBankToken(email: String?, onAction: (Outcome<PaymentResult>) -> Unit)

    suspend fun payWithBank(email: String?, onAction: (Outcome<PaymentResult>) -> Unit)
}
