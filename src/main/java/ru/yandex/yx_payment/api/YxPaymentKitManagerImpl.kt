package ru.yandex.yx_payment.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.yandex.payment.sdk.a
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentToken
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
import unnamed.AY2
import unnamed.ChannelCallHandler
import unnamed.DefaultSession
import unnamed.EventStreamHandler
import unnamed.Na4
import unnamed.Oa4
import unnamed.PaymentFacade
import unnamed.PaymentKitMappers
import unnamed.PaymentMethodConverter
import unnamed.PaymentMethodFlows
import unnamed.PaymentResultParser
import unnamed.PaymentSdkLauncher
import unnamed.Session2
import unnamed.YxPaymentKitMapper
import unnamed.uE3
import unnamed.v4

internal class YxPaymentKitManagerImpl(
    private val context: Context,
    private val paymentMethodEventStreamHandler: EventStreamHandler,
    private val coroutineScope: Session2 = DefaultSession(),
    private val paymentKitFactory: PaymentSdkLauncher = PaymentSdkLauncher.instance,
    private val yxPaymentKitMapper: YxPaymentKitMapper = YxPaymentKitMapper.instance
) : ChannelCallHandler, uE3 {

    private var paymentKit: a? = null
    private var paymentApi: PaymentFacade? = null
    private var configuration: YxPaymentKitConfiguration? = null
    private var activityBinding: v4? = null
    private var pendingResult: AY2.d? = null
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Set only in startActivityForResultSafely. It is cleared on every activity result and on
     * close.
     */
    private var activityResultPending = false
    private var selectedBankId: String? = null
    private var preselectJob: Job? = null

    /**
     * Each read builds a new flow from the SDK's preselected-method source.
     */
    private val paymentMethodFlow
        get() = PaymentMethodFlows.instance.preselectedPaymentMethod().asFlow()

    private fun observePreselectPaymentMethodFlow() {
        // Cancels any earlier collector so that only one forwards preselect events at a time.
        // handlePreselectResult cancels it when the flow ends.
        preselectJob?.cancel()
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
        PaymentMethodFlows.instance.selectedSbpBank().asFlow().onEach {
            selectedBankId = it
        }.launchIn(coroutineScope.state)
    }

    /**
     * Unregisters from the old binding before registering with the new one, so results are never
     * delivered twice. Passing null only detaches.
     */
    override fun attach(binding: v4?) {
        activityBinding?.g(this)
        activityBinding = binding
        binding?.a(this)
    }

    override fun requestState(result: AY2.d) {
        withPaymentKit(result) {
            it.startBindCardActivity(result)
        }
    }

    override fun connect(arguments: Any, result: AY2.d) {
        withPaymentKit(result) {
            it.startSbpFlow(arguments, result)
        }
    }

    override fun disconnect(arguments: Any, result: AY2.d) {
        // This is what initializes the manager. Until it succeeds, the with* helpers reply
        // UninitializedError.
        yxPaymentKitMapper.parseConfiguration(arguments).onSuccess { config ->
            coroutineScope.state.launch {
                runCatching {
                    // Both objects are built before any field changes. If either throws, the
                    // previous kit, API and configuration stay in place.
                    paymentKitFactory.createPaymentKit(context, config) to paymentKitFactory.createPaymentApi(context, config)
                }
                    .onSuccess { (newPaymentKit, newPaymentApi) ->
                        observeSbpBankSelected()
                        paymentKit = newPaymentKit
                        paymentApi = newPaymentApi
                        configuration = config
                        result.success(null)
                    }
                    .onFailure {
                        // Any creation failure is reported as EmptyArgumentsError. Parse failures
                        // are reported separately as ParseArgumentsError.
                        errorReporter.reportError(result, YxPaymentError.EmptyArgumentsError)
                    }
            }
        }.onFailure {
            errorReporter.reportError(result, YxPaymentError.ParseArgumentsError)
        }
    }

    override fun getDevices(result: AY2.d) {
        withPaymentKit(result) {
            it.startPreselect(result)
        }
    }

    override fun startScan(channelResult: AY2.d) {
        withPaymentKit(channelResult) {
            it.fetchPaymentMethods(channelResult)
        }
    }

    override fun writeData(arguments: Any, result: AY2.d) {
        withPaymentKit(result) {
            it.selectAndPay(arguments, result)
        }
    }

    override fun readData(arguments: Any, result: AY2.d) {
        withPaymentKit(result) {
            it.continuePayment(arguments, result)
        }
    }

    override fun sendCommand(arguments: Any, result: AY2.d) {
        withPaymentApi(result) {
            it.unbindCard(arguments, result)
        }
    }

    override fun configure(arguments: Any, result: AY2.d) {
        withPaymentKit(result) {
            it.startPayment(arguments, result)
        }
    }

    /**
     * Clears the busy flag before dispatching, so a new activity can be launched even from within
     * a handler. Codes not listed here return false so other listeners can handle them, and the
     * waiting reply is dropped without being answered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        activityResultPending = false
        val expectedResult = when (requestCode) {
            BIND_CARD_REQUEST_CODE -> ::handleBindCardResult

            SELECT_AND_PAY_REQUEST_CODE -> ::handlePreselectResult
            SELECT_METHOD_REQUEST_CODE -> ::handleSelectMethodResult
            START_PAYMENT_REQUEST_CODE -> ::handlePaymentResult
            START_SBP_REQUEST_CODE -> ::handleSbpResult
            else -> {
                pendingResult = null
                return false
            }
        }
        expectedResult.invoke(resultCode, data)
        return true
    }

    override fun dispose() = close()

    override fun stop() {
        paymentKit?.a()
    }

    /**
     * The scope is closed first, which stops the flow collectors. After shutdown, a task that was
     * already submitted still runs and posts its reply, but later submits are rejected by the
     * executor.
     */
    private fun close() {
        coroutineScope.close()
        pendingResult = null
        activityResultPending = false
        attach(null)
        executor.shutdown()
    }

    private fun withPaymentApi(result: AY2.d, callback: (PaymentFacade) -> Unit) {
        // The field is read once into a local, so the null check and the callback see the same
        // instance even if initialization replaces it in between.
        val api = paymentApi
        if (api != null) {
            callback(api)
        } else {
            errorReporter.reportError(result, YxPaymentError.UninitializedError)
        }
    }

    private fun withPaymentKit(result: AY2.d, callback: (a) -> Unit) {
        // The field is read once into a local, so the check and the use agree.
        val kit = paymentKit
        if (kit != null) {
            callback(kit)
        } else {
            errorReporter.reportError(result, YxPaymentError.UninitializedError)
        }
    }

    /**
     * Each stored reply is answered at most once. Clearing it means a repeated result cannot reach
     * the same caller twice.
     */
    private fun sendResult(data: Map<String, Any?>) {
        pendingResult?.success(data)
        pendingResult = null
    }

    private fun runOnMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun startActivityForResultSafely(
        intent: Intent,
        requestCode: Int,
        result: AY2.d
    ) {
        val activity = activityBinding?.activity
        if (activity != null) {
            // Only one activity-for-result flow can run at a time. A second request is rejected
            // here and the first flow's pendingResult is left as it was.
            if (activityResultPending) {
                errorReporter.reportError(result, YxPaymentError.ActivityAlreadyStartedError)
            } else {
                // Stored before the launch so that onActivityResult can answer the caller who
                // started this flow.
                pendingResult = result
                activityResultPending = true
                activity.startActivityForResult(intent, requestCode)
            }
        } else {
            errorReporter.reportError(result, YxPaymentError.NoActivityError)
        }
    }

    private fun PaymentFacade.unbindCard(
        arguments: Any,
        result: AY2.d
    ) {
        yxPaymentKitMapper.parseUnbindCardArguments(arguments).onSuccess {
            cardBindingApi.b(CardId(it.cardId), PaymentKitResultCallback(result, this@YxPaymentKitManagerImpl))
        }.onFailure {
            errorReporter.reportError(result, YxPaymentError.InvalidArgumentsError)
        }
    }

    private fun a.startBindCardActivity(
        result: AY2.d
    ) {
        startActivityForResultSafely(
            a(null),
            BIND_CARD_REQUEST_CODE,
            result
        )
    }

    private fun a.startSbpFlow(
        arguments: Any,
        result: AY2.d
    ) {
        // Non-string arguments are passed on as an empty string.
        startActivityForResultSafely(
            c((arguments as? String).orEmpty()),
            START_SBP_REQUEST_CODE,
            result
        )
    }

    private fun a.continuePayment(
        arguments: Any,
        result: AY2.d
    ) {
        // Starts the activity without a request code, so its outcome never reaches
        // onActivityResult. The caller is answered with null as soon as the launch is made.
        yxPaymentKitMapper.parseContinuePayment(arguments).onSuccess {
            val activity = activityBinding?.activity
            if (activity != null) {
                activity.startActivity(
                    e(
                        PaymentToken(it.token),
                        OrderInfo(it.orderId, null),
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
    private fun a.fetchPaymentMethods(result: AY2.d) {
        // A fresh pair is created for each call, so exactly one of data or error is set, depending
        // on which Na4 branch matches.
        var basePaymentMethodData: List<PaymentMethod>? = null
        var error: PaymentKitError? = null
        // The single-thread executor runs fetches one at a time and keeps the blocking b() call
        // off the caller's thread.
        executor.submit {
            val paymentMethodsResult = b()
            // The fields are assigned and the reply is sent on the main looper, not on the
            // executor thread.
            runOnMainThread {
                when (paymentMethodsResult) {
                    is Na4.a -> error = paymentMethodsResult.a()
                    is Na4.b -> basePaymentMethodData = paymentMethodsResult.a()
                }
                result.success(
                    yxPaymentKitMapper.toMap(
                        PaymentMethodsResult(
                            data = basePaymentMethodData?.map { PaymentMethodConverter.convert(it) },
                            error = error
                        )
                    )
                )
            }
        }
    }

    private fun a.selectAndPay(
        arguments: Any,
        result: AY2.d
    ) {
        yxPaymentKitMapper.parseSelectAndPay(arguments).onSuccess {
            startActivityForResultSafely(
                h(it.paymentData, PreselectActivity::class.java),
                SELECT_AND_PAY_REQUEST_CODE,
                result
            )
            // Observation starts even when the launch above was rejected with an error.
            observePreselectPaymentMethodFlow()
        }.onFailure {
            errorReporter.reportError(result, YxPaymentError.InvalidArgumentsError)
        }
    }

    private fun a.startPreselect(result: AY2.d) {
        startActivityForResultSafely(
            b(PreselectActivity::class.java),
            SELECT_METHOD_REQUEST_CODE,
            result
        )
    }

    private fun a.startPayment(
        arguments: Any,
        result: AY2.d
    ) {
        yxPaymentKitMapper.parsePaymentArguments(arguments).onSuccess {
            // Exceptions thrown while building the intent, such as during the paymentOption
            // mapping, are reported as InvalidArgumentsError. Parse failures get
            // ParseArgumentsError instead.
            runCatching {
                startActivityForResultSafely(
                    f(
                        PaymentToken(it.token),
                        it.paymentOption?.let { card ->
                            PaymentKitMappers.toPaymentMethod(card)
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
        val result = PaymentResultParser.parse(intent)
        sendResult(
            yxPaymentKitMapper.toMap(
                YxBindCardResult(
                    status = result.status,
                    error = result.error,
                    cardId = (result.data as BoundCard?)?.a()
                )
            )
        )
    }

    private fun handlePaymentResult(resultCode: Int, intent: Intent?) {
        val error = intent?.getParcelableExtra<PaymentKitError>("ERROR")
        // Holds the latest value emitted by the SBP bank flow. It is null if that flow never
        // emitted since initialization.
        val currentBankId = selectedBankId
        // RESULT_OK wins even when an error extra is present. An error without RESULT_OK means
        // Failure, and anything else means Cancel.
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
                    sbpBankId = currentBankId
                )
            )
        )
    }

    private fun handlePreselectResult(resultCode: Int, intent: Intent?) {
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
     * Errors always go out with null details. Only the code and message come from YxPaymentError.
     */
    private class ErrorReporter {
        fun reportError(result: AY2.d, error: YxPaymentError) {
            result.error(error.code, error.message, null)
        }
    }

    /**
     * SDK failures reach the caller as a successful channel reply with status Failure. They never
     * go through result.error.
     */
    class PaymentKitResultCallback(
        private val result: AY2.d,
        private val impl: YxPaymentKitManagerImpl
    ) : Oa4<Unit, PaymentKitError> {

        override fun a(error: PaymentKitError) {
            result.success(
                impl.yxPaymentKitMapper.toMap(
                    YxPaymentKitResult(
                        status = YxStatusResult.Failure,
                        error = error
                    )
                )
            )
        }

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
         * onActivityResult dispatches on these codes, so they must stay distinct from each other
         * and from any other codes used by the host activity.
         */
        const val BIND_CARD_REQUEST_CODE = 1003
        const val START_PAYMENT_REQUEST_CODE = 1001
        const val SELECT_AND_PAY_REQUEST_CODE = 1004
        const val SELECT_METHOD_REQUEST_CODE = 1005
        const val START_SBP_REQUEST_CODE = 1002
    }
}
