/*
 * Bridges Flutter method-channel calls to the payment SDK. Each call either sets up the SDK, calls
 * it directly, or launches one of its activities and answers when that activity returns.
 * disconnect must succeed first: it parses the configuration and builds the PaymentInterface and
 * PaymentFacade in a coroutine, and until then every call that needs them replies with
 * UninitializedError. Activity launches share one waiting reply and a busy flag, so only one runs
 * at a time, and onActivityResult routes each request code to a handler that answers that reply
 * once. Payment-method lists are fetched on a single-thread executor, while preselected methods
 * and the chosen SBP bank arrive through flows collected in the session scope.
 */
package ru.yandex.yx_payment.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.yandex.payment.sdk.PaymentInterface
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.ui.bind.BindCardActivity
import com.yandex.payment.sdk.ui.payment.PaymentActivity
import com.yandex.payment.sdk.ui.preselect.PreselectActivity
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.yandex.yx_payment.domain.error.YxPaymentError
import ru.yandex.yx_payment.model.dto.YxPaymentKitConfiguration
import ru.yandex.yx_payment.model.result.PaymentMethodsResult
import ru.yandex.yx_payment.model.result.YxBindCardResult
import ru.yandex.yx_payment.model.result.YxPaymentKitResult
import ru.yandex.yx_payment.model.result.YxPaymentResult
import ru.yandex.yx_payment.model.result.YxSelectMethodResult
import ru.yandex.yx_payment.model.result.YxStatusResult
import ru.yandex.yx_payment.utils.asFlow
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import unnamed.ChannelCallHandler
import unnamed.DefaultSession
import unnamed.EventStreamHandler
import unnamed.PaymentCallback
import unnamed.PaymentFacade
import unnamed.toPaymentMethod
import unnamed.PaymentMethodConverter
import unnamed.PaymentMethodFlows
import unnamed.PaymentResultParser
import unnamed.PaymentSdkLauncher
import unnamed.Session
import unnamed.YxPaymentKitMapper

/**
 * Serves as both the channel handler and an activity-result listener. attach must be given a
 * binding with an activity before any launching call, or those calls report NoActivityError.
 */
internal class YxPaymentKitManagerImpl(
    private val context: Context,
    private val paymentMethodEventStreamHandler: EventStreamHandler,
    private val coroutineScope: Session = DefaultSession(),
    private val paymentKitFactory: PaymentSdkLauncher = PaymentSdkLauncher,
    private val yxPaymentKitMapper: YxPaymentKitMapper = YxPaymentKitMapper.instance
) : ChannelCallHandler, PluginRegistry.ActivityResultListener {

    /**
     * Set only by a successful disconnect, together with paymentApi, so both come from the same
     * configuration.
     */
    private var paymentKit: PaymentInterface? = null
    private var paymentApi: PaymentFacade? = null
    /**
     * Configuration that built the current kit and facade; replaced on each successful disconnect.
     */
    private var configuration: YxPaymentKitConfiguration? = null
    private var activityBinding: ActivityPluginBinding? = null
    /**
     * Reply owed for the last accepted launch. sendResult answers it once and nulls it, so a
     * second result for the same launch finds nothing to answer.
     */
    private var pendingResult: MethodChannel.Result? = null
    /**
     * Has one worker thread, so queued fetches run in submission order. close shuts it down, and
     * after that the executor rejects new submissions.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Set only in startActivityForResultSafely. It is cleared on every activity result for one of
     * this class's request codes and on close.
     */
    private var activityResultPending = false
    /**
     * Last value from the selected-SBP-bank flow. It is never reset here, so a payment result
     * carries the last bank seen, or null if the flow has not emitted.
     */
    private var selectedBankId: String? = null
    /**
     * These are kept so each observe call can cancel the earlier collector instead of stacking a
     * second one.
     */
    private var preselectJob: Job? = null
    private var sbpBankJob: Job? = null

    /**
     * Evaluated on every access, so each observe call collects a flow newly obtained from
     * PaymentMethodFlows.instance.
     */
    private val paymentMethodFlow
        get() = PaymentMethodFlows.instance.preselectedPaymentMethod().asFlow()

    private fun observePreselectPaymentMethodFlow() {
        // Cancelling first keeps at most one collector sending preselect events.
        preselectJob?.cancel()
        // Each emitted method is sent as a Success select-method event on the event stream,
        // separate from any waiting channel reply.
        preselectJob = paymentMethodFlow.onEach {
            paymentMethodEventStreamHandler.sendEvent(
                yxPaymentKitMapper.toMap(
                    YxSelectMethodResult(
                        status = YxStatusResult.Success,
                        paymentMethod = PaymentMethodConverter.convert(it)
                    )
                )
            )
        }.launchIn(coroutineScope.state)
    }

    private fun observeSbpBankSelected() {
        sbpBankJob?.cancel()
        // Restarted on every successful disconnect, so selectedBankId follows the latest flow.
        sbpBankJob = PaymentMethodFlows.instance.selectedSbpBank().asFlow().onEach {
            selectedBankId = it
        }.launchIn(coroutineScope.state)
    }

    override fun attach(binding: ActivityPluginBinding?) {
        // The listener is removed from the old binding before switching, so it is never registered
        // twice. Passing null only detaches.
        activityBinding?.removeActivityResultListener(this)
        activityBinding = binding
        binding?.addActivityResultListener(this)
    }

    override fun requestState(result: MethodChannel.Result) {
        withPaymentKit(result) {
            it.startBindCardActivity(result)
        }
    }

    override fun connect(arguments: Any?, result: MethodChannel.Result) {
        withPaymentKit(result) {
            it.startSbpFlow(arguments, result)
        }
    }

    override fun disconnect(arguments: Any?, result: MethodChannel.Result) {
        // A configuration that fails to parse is reported at once as ParseArgumentsError, and no
        // coroutine is started.
        yxPaymentKitMapper.parseConfiguration(arguments).onSuccess { config ->
            coroutineScope.state.launch {
                // If either creation throws, EmptyArgumentsError is reported and the earlier kit,
                // facade and configuration stay in place.
                runCatching {
                    paymentKitFactory.createPaymentSdk(context, config) to paymentKitFactory.createCheckoutSession(context, config)
                }
                    .onSuccess { (newPaymentKit, newPaymentApi) ->
                        observeSbpBankSelected()
                        // The fields are swapped only after both objects were built, and the reply
                        // is sent after the swap, so calls made after it see the new kit.
                        paymentKit = newPaymentKit
                        paymentApi = newPaymentApi
                        configuration = config
                        result.success(null)
                    }
                    .onFailure {
                        errorReporter.reportError(result, YxPaymentError.EmptyArgumentsError)
                    }
            }
        }.onFailure {
            errorReporter.reportError(result, YxPaymentError.ParseArgumentsError)
        }
    }

    override fun getDevices(result: MethodChannel.Result) {
        withPaymentKit(result) {
            it.startPreselect(result)
        }
    }

    override fun startScan(channelResult: MethodChannel.Result) {
        withPaymentKit(channelResult) {
            it.fetchPaymentMethods(channelResult)
        }
    }

    override fun writeData(arguments: Any?, result: MethodChannel.Result) {
        withPaymentKit(result) {
            it.selectAndPay(arguments, result)
        }
    }

    override fun readData(arguments: Any?, result: MethodChannel.Result) {
        withPaymentKit(result) {
            it.continuePayment(arguments, result)
        }
    }

    override fun sendCommand(arguments: Any?, result: MethodChannel.Result) {
        withPaymentApi(result) {
            it.unbindCard(arguments, result)
        }
    }

    override fun configure(arguments: Any?, result: MethodChannel.Result) {
        withPaymentKit(result) {
            it.startPayment(arguments, result)
        }
    }

    /**
     * Clears the busy flag before dispatching, so a new activity can be launched even from within
     * a handler. Codes not listed here return false so other listeners can handle them, and the
     * waiting reply and busy flag are left as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // For example, request code 1004 routes to handlePreselectResult. Any code outside 1001 to
        // 1005 is left to other listeners.
        val expectedResult = when (requestCode) {
            BIND_CARD_REQUEST_CODE -> ::handleBindCardResult

            SELECT_AND_PAY_REQUEST_CODE -> ::handlePreselectResult
            SELECT_METHOD_REQUEST_CODE -> ::handleSelectMethodResult
            START_PAYMENT_REQUEST_CODE -> ::handlePaymentResult
            START_SBP_REQUEST_CODE -> ::handleSbpResult
            else -> {
                return false
            }
        }
        activityResultPending = false
        // The handler answers the waiting reply through sendResult; none of them reads the result
        // code except the status mapping.
        expectedResult.invoke(resultCode, data)
        return true
    }

    override fun dispose() = close()

    override fun stop() {
        // Does nothing before setup. No reply or busy flag is touched here, so a dismissed
        // activity still answers through onActivityResult if a result is delivered.
        paymentKit?.dismiss()
    }

    private fun close() {
        // Dropping the waiting reply and the busy flag means a result delivered later is still
        // claimed by code but answers nobody.
        coroutineScope.close()
        pendingResult = null
        activityResultPending = false
        // Detaching here removes this listener from the binding, so later activity results no
        // longer reach it.
        attach(null)
        executor.shutdown()
    }

    private fun withPaymentApi(result: MethodChannel.Result, callback: (PaymentFacade) -> Unit) {
        // Reading the field into a local once allows the smart cast and gives the callback one
        // consistent instance. Only paymentApi is checked here.
        val api = paymentApi
        if (api != null) {
            callback(api)
        } else {
            errorReporter.reportError(result, YxPaymentError.UninitializedError)
        }
    }

    private fun withPaymentKit(result: MethodChannel.Result, callback: (PaymentInterface) -> Unit) {
        val kit = paymentKit
        if (kit != null) {
            callback(kit)
        } else {
            errorReporter.reportError(result, YxPaymentError.UninitializedError)
        }
    }

    private fun sendResult(data: Map<String, Any?>) {
        // This answers first and then clears, so a handler running twice replies only once.
        pendingResult?.success(data)
        pendingResult = null
    }

    private fun runOnMainThread(block: () -> Unit) {
        // The block is always posted, even from the main thread, so it runs on a later loop pass.
        // Flutter method-channel replies are expected on the main thread.
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun startActivityForResultSafely(
        intent: Intent,
        requestCode: Int,
        result: MethodChannel.Result
    ) {
        val activity = activityBinding?.activity
        if (activity != null) {
            // A busy launcher rejects the new caller only. The earlier waiting reply stays pending
            // and is still answered by its own result.
            if (activityResultPending) {
                errorReporter.reportError(result, YxPaymentError.ActivityAlreadyStartedError)
            } else {
                // The reply and flag are stored before launching, so the result callback always
                // finds the reply it must answer.
                pendingResult = result
                activityResultPending = true
                activity.startActivityForResult(intent, requestCode)
            }
        } else {
            errorReporter.reportError(result, YxPaymentError.NoActivityError)
        }
    }

    private fun PaymentFacade.unbindCard(
        arguments: Any?,
        result: MethodChannel.Result
    ) {
        yxPaymentKitMapper.parseUnbindCardArguments(arguments).onSuccess {
            // Both outcomes come back through PaymentKitResultCallback as a success reply carrying
            // a status map, never as a channel error.
            getCardBindingApi().unbindCard(CardId(it.cardId), PaymentKitResultCallback(result, this@YxPaymentKitManagerImpl))
        }.onFailure {
            errorReporter.reportError(result, YxPaymentError.InvalidArgumentsError)
        }
    }

    private fun PaymentInterface.startBindCardActivity(
        result: MethodChannel.Result
    ) {
        startActivityForResultSafely(
            createBindWithVerifyCardIntent(BindCardActivity::class.java),
            BIND_CARD_REQUEST_CODE,
            result
        )
    }

    private fun PaymentInterface.startSbpFlow(
        arguments: Any?,
        result: MethodChannel.Result
    ) {
        // A non-String argument becomes an empty string and is passed to the SDK as is.
        startActivityForResultSafely(
            createBindSbpIntent((arguments as? String).orEmpty()),
            START_SBP_REQUEST_CODE,
            result
        )
    }

    private fun PaymentInterface.continuePayment(
        arguments: Any?,
        result: MethodChannel.Result
    ) {
        // The parsed trustPurchaseToken and orderId must be non-null here, as the !! operators
        // assert.
        yxPaymentKitMapper.parseContinuePayment(arguments).onSuccess {
            val activity = activityBinding?.activity
            if (activity != null) {
                // This uses a plain startActivity, so it sets no busy flag and leaves no waiting
                // reply. The caller is answered right after the launch.
                activity.startActivity(
                    createContinuePaymentIntent(
                        PaymentToken(it.trustPurchaseToken!!),
                        OrderInfo(it.orderId!!, null),
                        PreselectActivity::class.java
                    )
                )
                result.success(null)
            } else {
                errorReporter.reportError(result, YxPaymentError.NoActivityError)
            }
        }.onFailure {
            errorReporter.reportError(result, YxPaymentError.InvalidArgumentsError)
        }
    }

    // Payment methods are loaded on the executor; the reply is sent on the main thread.
    private fun PaymentInterface.fetchPaymentMethods(result: MethodChannel.Result) {
        // A fresh pair is created for each call, so exactly one of data or error is set, depending
        // on whether the methods promise resolves or rejects.
        var basePaymentMethodData: List<PaymentMethod>? = null
        var error: PaymentKitError? = null
        // The single-thread executor starts fetches one at a time, off the caller's thread.
        executor.submit {
            // Both branches reply through runOnMainThread. In the failure branch the list was
            // never set, so the map carries null paymentMethods and the converted error.
            getAvailablePaymentMethods().then({ methods ->
                runOnMainThread {
                    basePaymentMethodData = methods
                    result.success(
                        yxPaymentKitMapper.toMap(
                            PaymentMethodsResult(
                                paymentMethods = basePaymentMethodData?.map { PaymentMethodConverter.convert(it) },
                                error = error
                            )
                        )
                    )
                }
            }, { failure ->
                runOnMainThread {
                    // The SDK failure is converted to PaymentKitError before mapping, so the reply
                    // uses the same error type as the activity results.
                    error = PaymentKitError.fromYSError(failure)
                    result.success(
                        yxPaymentKitMapper.toMap(
                            PaymentMethodsResult(
                                paymentMethods = basePaymentMethodData?.map { PaymentMethodConverter.convert(it) },
                                error = error
                            )
                        )
                    )
                }
            })
        }
    }

    private fun PaymentInterface.selectAndPay(
        arguments: Any?,
        result: MethodChannel.Result
    ) {
        yxPaymentKitMapper.parseSelectAndPay(arguments).onSuccess {
            // When the launcher is busy or has no activity, the error goes to this caller and the
            // call still returns normally.
            startActivityForResultSafely(
                createSelectAndPayIntent(it.preferredPaymentId, PreselectActivity::class.java),
                SELECT_AND_PAY_REQUEST_CODE,
                result
            )
            // Preselect events stream while the activity is open. The collector is cancelled when
            // the select-and-pay result arrives, or when the next select-and-pay call replaces it.
            observePreselectPaymentMethodFlow()
        }.onFailure {
            errorReporter.reportError(result, YxPaymentError.InvalidArgumentsError)
        }
    }

    private fun PaymentInterface.startPreselect(result: MethodChannel.Result) {
        startActivityForResultSafely(
            createSelectMethodIntent(PreselectActivity::class.java),
            SELECT_METHOD_REQUEST_CODE,
            result
        )
    }

    private fun PaymentInterface.startPayment(
        arguments: Any?,
        result: MethodChannel.Result
    ) {
        yxPaymentKitMapper.parsePaymentArguments(arguments).onSuccess {
            // Exceptions while building the intent, such as from toPaymentMethod, are reported as
            // InvalidArgumentsError. A null paymentOption passes a null method.
            runCatching {
                startActivityForResultSafely(
                    createPayIntent(
                        PaymentToken(it.token),
                        it.paymentOption?.let { card ->
                            card.toPaymentMethod()
                        },
                        PaymentActivity::class.java
                    ),
                    START_PAYMENT_REQUEST_CODE,
                    result
                )
            }.onFailure {
                errorReporter.reportError(result, YxPaymentError.InvalidArgumentsError)
            }
        }.onFailure {
            errorReporter.reportError(result, YxPaymentError.ParseArgumentsError)
        }
    }

    private fun handleBindCardResult(resultCode: Int, intent: Intent?) {
        // Status and error come from PaymentResultParser. The result data is cast to BoundCard, so
        // it must be a BoundCard or null.
        val result = PaymentResultParser.parse(intent)
        sendResult(
            yxPaymentKitMapper.toMap(
                YxBindCardResult(
                    status = result.status,
                    error = result.error,
                    cardId = (result.data as BoundCard?)?.cardId
                )
            )
        )
    }

    private fun handlePaymentResult(resultCode: Int, intent: Intent?) {
        // The SDK's error arrives as a parcelable extra under "ERROR". A null intent gives a null
        // error.
        val error = intent?.getParcelableExtra<PaymentKitError>("ERROR")
        val currentBankId = selectedBankId
        // RESULT_OK means success even if an error extra exists. Otherwise, for example
        // RESULT_CANCELED with an ERROR extra gives Failure, and without the extra gives Cancel.
        val status = when {
            resultCode == Activity.RESULT_OK -> YxStatusResult.Success
            error != null -> YxStatusResult.Failure
            else -> YxStatusResult.Cancel
        }
        sendResult(
            yxPaymentKitMapper.toMap(
                YxPaymentResult(
                    status = status,
                    error = error,
                    selectedSbpBank = currentBankId
                )
            )
        )
    }

    private fun handlePreselectResult(resultCode: Int, intent: Intent?) {
        // The result ends the select-and-pay session, so its event collector is stopped before
        // replying.
        preselectJob?.cancel()
        val error = intent?.getParcelableExtra<PaymentKitError>("ERROR")
        val status = when {
            resultCode == Activity.RESULT_OK -> YxStatusResult.Success
            error != null -> YxStatusResult.Failure
            else -> YxStatusResult.Cancel
        }
        sendResult(
            yxPaymentKitMapper.toMap(
                YxPaymentKitResult(status = status, error = error)
            )
        )
    }

    private fun handleSelectMethodResult(resultCode: Int, intent: Intent?) {
        val result = PaymentResultParser.parse(intent)
        sendResult(
            yxPaymentKitMapper.toMap(
                YxSelectMethodResult(
                    status = result.status,
                    error = result.error,
                    paymentMethod = (result.data as PaymentMethod?)?.let {
                        // The data must be a PaymentMethod or null. Null yields a result with no
                        // paymentMethod.
                        PaymentMethodConverter.convert(it)
                    }
                )
            )
        )
    }

    private fun handleSbpResult(resultCode: Int, intent: Intent?) {
        val error = intent?.getParcelableExtra<PaymentKitError>("ERROR")
        val status = when {
            resultCode == Activity.RESULT_OK -> YxStatusResult.Success
            error != null -> YxStatusResult.Failure
            else -> YxStatusResult.Cancel
        }
        sendResult(
            yxPaymentKitMapper.toMap(
                YxPaymentKitResult(
                    status = status,
                    error = error
                )
            )
        )
    }

    /**
     * Turns a YxPaymentError into a channel error from its code and message, with null details.
     * One shared instance lives in the companion.
     */
    private class ErrorReporter {
        fun reportError(result: MethodChannel.Result, error: YxPaymentError) {
            result.error(error.code, error.message, null)
        }
    }

    /**
     * This is a nested class, not an inner one, so it reaches the manager's mapper through the
     * impl reference. Each instance answers one reply.
     */
    class PaymentKitResultCallback(
        private val result: MethodChannel.Result,
        private val impl: YxPaymentKitManagerImpl
    ) : PaymentCallback<Unit, PaymentKitError> {

        /**
         * An SDK error is reported as a Failure status map through success, so the Dart side
         * receives it as data rather than an exception.
         */
        override fun onError(error: PaymentKitError) {
            result.success(
                impl.yxPaymentKitMapper.toMap(
                    YxPaymentKitResult(
                        status = YxStatusResult.Failure,
                        error = error
                    )
                )
            )
        }

        /**
         * The Unit value carries nothing, so only the Success status is sent.
         */
        override fun onSuccess(value: Unit) {
            result.success(
                impl.yxPaymentKitMapper.toMap(
                    YxPaymentKitResult(
                        status = YxStatusResult.Success,
                        error = null
                    )
                )
            )
        }
    }

    private companion object {
        val errorReporter = ErrorReporter()
        /**
         * The five request codes must stay distinct, because onActivityResult claims exactly these
         * and leaves every other code to other listeners.
         */
        const val BIND_CARD_REQUEST_CODE = 1003
        const val START_PAYMENT_REQUEST_CODE = 1001
        const val SELECT_AND_PAY_REQUEST_CODE = 1004
        const val SELECT_METHOD_REQUEST_CODE = 1005
        const val START_SBP_REQUEST_CODE = 1002
    }
}
