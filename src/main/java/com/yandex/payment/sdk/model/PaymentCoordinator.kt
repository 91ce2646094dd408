/*
 * Drives one payment for a single token. initPayment must succeed first, because it fills the
 * lateinit payment and synchronizer that the pay, code and SBP-token calls use. Each pay call
 * reports the token and both holders to PaymentEvents. It then starts the process with a
 * PaymentMethod and a polling callback attached to paymentPollingHolder. payWithMethod and
 * payWithNewCard first attach a PaymentCallbackImpl for 3-D Secure events, while SBP token
 * payments go through the synchronizer instead.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PaymentRequestSynchronizer
import unnamed.CallbackDispatcher
import unnamed.InternalPaymentApi
import unnamed.ModelMapper
import unnamed.PaymentCallback
import unnamed.PaymentEmailAuth
import unnamed.PaymentEvents
import unnamed.PaymentFacade
import unnamed.PaymentFacade.PaymentProcess
import unnamed.PaymentLauncher
import unnamed.PaymentPollingHolder
import unnamed.PaymentRequestSynchronizerProvider
import unnamed.PaymentResult
import unnamed.PaymentTokenKind
import unnamed.ThreeDsDelegateProxy

class PaymentCoordinator internal constructor(
    private val paymentToken: PaymentToken,
    private val orderInfo: OrderInfo?,
    private val paymentApi: PaymentFacade,
    private val paymentCallbacksHolder: ThreeDsDelegateProxy,
    private val paymentPollingHolder: PaymentPollingHolder
) : PaymentLauncher, PaymentEmailAuth {

    /**
     * Set only in initPayment's success path; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payment: PaymentProcess

    private lateinit var synchronizer: PaymentRequestSynchronizer
    /**
     * Set together with payment in initPayment and never reset, so cancelPayment checks it instead
     * of using isInitialized.
     */
    private var paymentStarted = false

    /**
     * True when the prefix appears anywhere in the token value, not only at its start.
     */
    val isSbpToken: Boolean = paymentToken.value.contains(PaymentTokenKind.prefix)

    override fun payWithMethod(
        paymentMethod: PaymentMethod,
        cvnProvider: (PaymentFacade) -> Unit,
        userEmail: String?,
        completion: PaymentCallback<PaymentResult, PaymentKitError>
    ) {
        // The delegate forwards 3-D Secure events to completion; on cancel it calls cvnProvider
        // with this coordinator's facade.
        paymentCallbacksHolder.attachDelegate(
            PaymentCallbackImpl(completion) { cvnProvider(paymentApi) }
        )
        PaymentEvents.report(paymentToken.value, Pair(paymentCallbacksHolder, paymentPollingHolder))
        payment.payWithMethod(
            paymentMethod,
            userEmail,
            paymentPollingHolder.attach(PaymentPollingCallback(completion, paymentCallbacksHolder))
        )
    }

    override fun clear() {
        // clear may run before initPayment succeeds, so the check avoids reading an unset
        // synchronizer.
        if (::synchronizer.isInitialized) {
            synchronizer.cancelProcessing()
        }
    }

    override fun sendCode(userEmail: String?, completion: PaymentCallback<PaymentResult, PaymentKitError>) {
        // Unlike payWithMethod, sending a code sets a PaymentHandler on the process and attaches
        // no 3-D Secure delegate.
        payment.setHandler(PaymentHandler(completion))
        PaymentEvents.report(paymentToken.value, Pair(paymentCallbacksHolder, paymentPollingHolder))
        payment.payWithMethod(
            PaymentMethod.Sbp,
            userEmail,
            paymentPollingHolder.attach(PaymentPollingCallback(completion, paymentCallbacksHolder))
        )
    }

    override fun resendCode(userEmail: String?, completion: PaymentCallback<PaymentResult, PaymentKitError>) {
        // Same as sendCode except the process is started with NewSbpToken instead of Sbp.
        payment.setHandler(PaymentHandler(completion))
        PaymentEvents.report(paymentToken.value, Pair(paymentCallbacksHolder, paymentPollingHolder))
        payment.payWithMethod(
            PaymentMethod.NewSbpToken,
            userEmail,
            paymentPollingHolder.attach(PaymentPollingCallback(completion, paymentCallbacksHolder))
        )
    }

    fun cancelPayment() {
        if (paymentStarted) {
            payment.cancel()
        }
    }

    fun payWithGooglePay(userEmail: String?, completion: PaymentCallback<PaymentResult, PaymentKitError>) {
        PaymentEvents.report(paymentToken.value, Pair(paymentCallbacksHolder, paymentPollingHolder))
        payment.payWithMethod(
            PaymentMethod.GooglePay,
            userEmail,
            paymentPollingHolder.attach(PaymentPollingCallback(completion, paymentCallbacksHolder))
        )
    }

    fun initPayment(isCredit: Boolean, completion: PaymentCallback<PaymentProcess, PaymentKitError>) {
        paymentApi.payWithToken(paymentToken, orderInfo, isCredit, object : PaymentCallback<PaymentProcess, PaymentKitError> {
            override fun onError(error: PaymentKitError) {
                completion.onError(error)
            }

            override fun onSuccess(value: PaymentProcess) {
                payment = value
                // The process must also be a PaymentRequestSynchronizerProvider with a non-null
                // synchronizer. Otherwise the cast or !! throws inside this callback and
                // completion is never called.
                synchronizer = (value as PaymentRequestSynchronizerProvider).synchronizer!!
                paymentStarted = true
                completion.onSuccess(value)
            }
        })
    }

    fun payWithNewCard(card: NewCard, userEmail: String?, completion: PaymentCallback<PaymentResult, PaymentKitError>) {
        // The cancel callback is empty, so onCancel has no effect in this flow.
        paymentCallbacksHolder.attachDelegate(
            PaymentCallbackImpl(completion) { }
        )
        PaymentEvents.report(paymentToken.value, Pair(paymentCallbacksHolder, paymentPollingHolder))
        payment.payWithMethod(
            PaymentMethod.NewCard,
            userEmail,
            paymentPollingHolder.attach(PaymentPollingCallback(completion, paymentCallbacksHolder))
        )
        (paymentApi as InternalPaymentApi).useNewCard(card)
    }

    fun payWithSbpToken(
        tokenId: String,
        userEmail: String?,
        completion: PaymentCallback<ChallengeResult, PaymentKitError>
    ) {
        // Both challenge callbacks share completion, so it may get several ChallengeResult
        // successes before the final PollingDone or an error.
        synchronizer.payWithSbpToken(
            tokenId,
            userEmail,
            DefaultChallengeCallback(completion),
            MobileChallengeCallbackImpl(completion)
        ).map {
            CallbackDispatcher.dispatch {
                // A successful polling result is mapped to PollingDone and posted via
                // CallbackDispatcher like the challenge events.
                completion.onSuccess(ChallengeResult.PollingDone(ModelMapper.toPollingResult(it)))
            }
        }.done {
            CallbackDispatcher.dispatch {
                // The done block wraps its argument with PaymentKitError.fromError and reports it
                // as an error.
                completion.onError(PaymentKitError.fromError(it))
            }
        }
    }

    fun payWithTinkoffCredit(completion: PaymentCallback<PaymentResult, PaymentKitError>) {
        PaymentEvents.report(paymentToken.value, Pair(paymentCallbacksHolder, paymentPollingHolder))
        // Credit payment passes no email and attaches no 3-D Secure delegate.
        payment.payWithMethod(
            PaymentMethod.TinkoffCredit,
            null,
            paymentPollingHolder.attach(PaymentPollingCallback(completion, paymentCallbacksHolder))
        )
    }
}
