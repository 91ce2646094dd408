package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.utils.postToMain
import com.yandex.xplat.payment.sdk.ChallengeMethod
import com.yandex.xplat.payment.sdk.ChallengeRandomAmt
import com.yandex.xplat.payment.sdk.ChallengeSms
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PaymentChallengeInfo
import java.util.concurrent.ConcurrentHashMap

/** The payment API's part that takes the new card a started payment (paying with `NewCard`) waits for. */
interface InternalPaymentApi {
    fun useNewCard(card: NewCard)
}

/** What a purchase token's kind is told by: an SBP token payment's token carries the SBP token method's name. */
object PaymentTokenKind {
    const val prefix = "sbp_token"
}

/** Hands the coordinator's results to the main thread, after the caller's current work. */
object CallbackDispatcher {
    fun dispatch(block: () -> Unit) = postToMain(block)
}

/** The payments started by purchase token, with the challenge and polling holders of their last attempt. */
object PaymentEvents {
    private val payments = ConcurrentHashMap<String, Pair<ThreeDsDelegateProxy, PaymentPollingHolder>>()

    fun report(token: String, holders: Pair<ThreeDsDelegateProxy, PaymentPollingHolder>) {
        payments[token] = holders
    }
}

/**
 * The state of a payment's status polling: attached when the payment starts, then its result or
 * error, which it hands to the payer's callback and to every listener added meanwhile.
 */
class PaymentPollingHolder {
    sealed class PollingState {
        object Idle : PollingState()
        object Polling : PollingState()
        class Success(val result: PaymentPollingResult) : PollingState()
        class Error(val error: PaymentKitError) : PollingState()
    }

    @Volatile
    var state: PollingState = PollingState.Idle
        private set

    private val listeners = mutableListOf<PaymentCallback<PaymentPollingResult, PaymentKitError>>()

    fun addListener(listener: PaymentCallback<PaymentPollingResult, PaymentKitError>) {
        synchronized(listeners) { listeners += listener }
    }

    /** A new polling starts; the callback returned ends it. */
    fun attach(callback: PaymentCallback<PaymentPollingResult, PaymentKitError>): PaymentCallback<PaymentPollingResult, PaymentKitError> {
        state = PollingState.Polling
        return object : PaymentCallback<PaymentPollingResult, PaymentKitError> {
            override fun onSuccess(value: PaymentPollingResult) {
                state = PollingState.Success(value)
                callback.onSuccess(value)
                takeListeners().forEach { it.onSuccess(value) }
            }

            override fun onError(error: PaymentKitError) {
                state = PollingState.Error(error)
                callback.onError(error)
                takeListeners().forEach { it.onError(error) }
            }
        }
    }

    private fun takeListeners() = synchronized(listeners) { listeners.toList().also { listeners.clear() } }
}

/** The backend's challenges and results in the SDK's public shapes. */
object ModelMapper {
    fun toPollingResult(result: com.yandex.xplat.payment.sdk.PaymentPollingResult): PaymentPollingResult =
        if (result == com.yandex.xplat.payment.sdk.PaymentPollingResult.SUCCESS) PaymentPollingResult.SUCCESS
        else PaymentPollingResult.WAIT_FOR_PROCESSING

    /** The challenges name no token: the caller that pays with the token holds it. */
    fun toSbpChallengeInfo(info: PaymentChallengeInfo): SbpChallengeInfo =
        SbpChallengeInfo("", info.verificationId.orEmpty(), toMethod(info.method), info.denyResendUntil?.toLongOrNull())

    /** The code went by SMS (the challenge keeps its token's binding to itself). */
    fun toSmsChallengeInfo(challenge: ChallengeSms): SbpChallengeInfo =
        SbpChallengeInfo("", challenge.verificationId, SbpChallengeInfo.SbpChallengeMethod.SmsChallenge, challenge.denyResendUntil?.toLongOrNull())

    /** No code is sent (the payer names the amount): no token, no verification id. */
    fun toRandomAmtChallengeInfo(challenge: ChallengeRandomAmt): SbpChallengeInfo =
        SbpChallengeInfo("", "", SbpChallengeInfo.SbpChallengeMethod.PushChallenge)

    private fun toMethod(method: String): SbpChallengeInfo.SbpChallengeMethod =
        if (method == ChallengeMethod.pushChallenge.toString()) SbpChallengeInfo.SbpChallengeMethod.PushChallenge
        else SbpChallengeInfo.SbpChallengeMethod.SmsChallenge
}
