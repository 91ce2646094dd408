/*
 * Drives an SBP payment screen: it collects a bank list from a flow, then either starts paying at
 * once with a preselected bank scheme or builds a DivKit bank-selection layout. Starting a payment
 * runs one of three use-case calls chosen by sbpOperation, and handleAction turns their results
 * into a launch-app state (bank-app intent plus optional web intent) or a success state. Every UI
 * change goes through postState, which also cancels the shared info timer except for launch
 * states. init must run before screen or bank calls, because textProvider and parsingEnvironment
 * are lateinit and read later.
 */
package com.yandex.payment.divkit.sbp

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.toSafeString as orEmptyString
import com.yandex.payment.sdk.core.utils.orFalse
import com.yandex.xplat.payment.sdk.BankOpenKindForAnalytics
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.SbpBankItem as BankInfo
import androidx.lifecycle.ViewModel
import unnamed.DivDataWithVariables
import unnamed.FetchSbpScreenUseCase
import unnamed.DivParsingEnvironment
import unnamed.PaymentEventReporter
import unnamed.MutableLiveEvent
import unnamed.PaymentCallback
import unnamed.PaymentFacade
import unnamed.BindingSupport
import unnamed.PaymentResult
import unnamed.ResIdProvider
import unnamed.Outcome
import unnamed.SbpScreenObserverFacade
import unnamed.SbpUseCase
import unnamed.TextProvider
import unnamed.TimerRegistry

/**
 * ViewModel для экрана SBP.
 */
@Suppress("LongParameterList")
internal class DKSbpViewModel(
    private val useCase: SbpUseCase,
    private val divkitUseCase: FetchSbpScreenUseCase,
    private val email: String?,
    private val sbpOperation: SbpOperation,
    private val sharedPreferences: SharedPreferences,
    private val selectedBankScheme: String?,
    private val resIdProvider: ResIdProvider,
    private val eventReporter: PaymentEventReporter,
    private val sbpAppOpener: SbpAppOpener,
) : ViewModel() {

    /**
     * Kept private and mutable, exposed to the screen only as the read-only LiveData state below.
     */
    private val stateFlow = MutableLiveEvent<ScreenState>()
    val state: LiveData<ScreenState> = stateFlow

    /**
     * Both lateinit fields are assigned only in init; building the bank div or a bind success
     * state before init throws UninitializedPropertyAccessException.
     */
    private lateinit var textProvider: TextProvider
    private lateinit var parsingEnvironment: DivParsingEnvironment
    /**
     * Nullable, so onBankSelected is simply skipped when init has not supplied an observer.
     */
    private var sbpScreenObserver: SbpScreenObserverFacade? = null
    /**
     * Holds the single running payment coroutine; startBankPayment cancels and replaces it, and
     * cancelTimers cancels and clears it.
     */
    private var paymentJob: Job? = null

    /**
     * Starts as true and is recomputed in init; it is only passed to buildBanksDiv.
     */
    private var isSupported = true

    /**
     * Replaced on every successful flow emission; all lookups by scheme or name read this list.
     */
    private var currentBanks: List<BankInfo> = emptyList()
    /**
     * The last bank-app and web intents produced by handleAction, replayed by restoreState.
     */
    private var lastIntents: Pair<Intent, Intent?>? = null

    /**
     * Created on first use without synchronization; the view model touches it from its own
     * callbacks and onCleared.
     */
    private val timer: TimerRegistry by lazy(LazyThreadSafetyMode.NONE) { TimerRegistry() }

    /**
     * Set once the bank selection div has been posted, so a later onScreenShown posts ReadyState
     * instead of reloading the list.
     */
    private var isBankSelectionScreenInitialized = false
    private var isScreenStopped = false
    /**
     * Cleared by startBankPayment before it checks that the scheme exists.
     */
    private var isBankSelectable = true
    /**
     * Set by selectBank and again by handleAction, and read by reportBankOpened.
     */
    private var currentBankScheme: String? = null

    fun isBankSelectable(): Boolean = isBankSelectable

    /**
     * Stops the payment coroutine and whichever info timer is pending, but leaves other timers to
     * onCleared.
     */
    fun cancelTimers() {
        paymentJob?.cancel()
        timer.cancelTimer(INFO_TIMER_TAG)
        paymentJob = null
    }

    /**
     * Before the list has been shown once, this reloads it; afterwards it only signals readiness.
     */
    fun onScreenShown() {
        sbpAppOpener.reset()
        if (isBankSelectionScreenInitialized) {
            postState(
                ScreenState.ReadyState,
            )
        } else {
            loadBanksDivkitInfo()
        }
    }

    /**
     * Uses the last bank whose name contains value, ignoring case. For banks "Sber", "Tinkoff",
     * "Sberbank Online" and value "sber", the result is "Sberbank Online". A blank value takes the
     * last bank's name, and no match or an empty list gives null, which is passed through
     * orEmptyString.
     */
    fun resolveBankName(value: String): String {
        return (
            if (value.isNotBlank()) {
                currentBanks.findLast { it.name.contains(value, ignoreCase = true) }
                    ?.name
            } else {
                currentBanks.lastOrNull()?.name
            }
            ).orEmptyString()
    }

    /**
     * Stores the collaborators, computes isSupported, starts loading banks and defers
     * useCase.start until sbpAppOpener reports it is ready.
     */
    fun init(
        textProvider: TextProvider,
        sbpScreenObserverFacade: SbpScreenObserverFacade,
        parsingEnvironment: DivParsingEnvironment,
        paymentApi: PaymentFacade?,
    ) {
        this.textProvider = textProvider
        sbpScreenObserver = sbpScreenObserverFacade
        this.parsingEnvironment = parsingEnvironment
        // Bind and new-token operations always count as supported. Other operations count as
        // supported only if paymentApi is a BindingSupport that reports support, so a
        // null or plain facade gives false.
        isSupported = when (sbpOperation) {
            is SbpOperation.BindSbpToken, is SbpOperation.NewTokenPay -> true
            else -> (paymentApi as? BindingSupport)?.isEnabled().orFalse()
        }
        loadBanksDivkitInfo()
        sbpAppOpener.runWhenReady {
            useCase.start()
        }
    }

    fun onPause() {
        sbpAppOpener.reset()
    }

    /**
     * A known bank whose app is already installed reports bankConfirmed, one needing installation
     * reports bankSelected, and an unknown scheme reports nothing. startBankPayment then also
     * returns early for an unknown scheme.
     */
    fun selectBank(scheme: String) {
        currentBankScheme = scheme
        when (currentBanks.firstOrNull { it.scheme == scheme }?.needInstallApp?.not()) {
            true -> eventReporter.report(PaymentAnalyticsProvider.factory.events.bankConfirmed(scheme))
            false -> eventReporter.report(PaymentAnalyticsProvider.factory.events.bankSelected(scheme))
            null -> {}
        }
        startBankPayment(scheme)
    }

    /**
     * A false check result shows the bind error; true moves on to the processing progress with its
     * info timer.
     */
    fun onPaymentChecked(res: Boolean) {
        if (!res) {
            showBindError()
        } else {
            showProcessing()
        }
    }

    /**
     * Reports a deep-link bank opening for the scheme remembered in currentBankScheme.
     */
    fun reportBankOpened() {
        eventReporter.report(PaymentAnalyticsProvider.factory.events.bankOpened(BankOpenKindForAnalytics.DEEP_LINK, currentBankScheme.orEmptyString(), false))
    }

    /**
     * Shows the opening-bank progress again, then replays the last launch intents if any. The
     * launch state does not cancel the loading timer just started, so the progress hints keep
     * running.
     */
    fun restoreState() {
        postState(ScreenState.ProgressState(resIdProvider.openBankTitle))
        startLoadingInfoTimer()
        lastIntents?.let { postState(ScreenState.LaunchAppState(it.first, it.second)) }
    }

    /**
     * Cancels every timer before the view model scope is torn down.
     */
    override fun onCleared() {
        timer.cancelAll()
        super.onCleared()
    }

    /**
     * Posts StartState first, then handles each emission in order: an error or empty list shows
     * the error state. A preselected scheme found in the list skips the selection screen and pays
     * directly, leaving isBankSelectionScreenInitialized false; otherwise the div is built and
     * shown.
     */
    private fun loadBanksDivkitInfo() {
        postState(ScreenState.StartState)
        viewModelScope.launch {
            useCase.getBanksFlow().onEach {
                when (it) {
                    is Outcome.Error -> {
                        showErrorState()
                    }
                    is Outcome.Value -> {
                        currentBanks = it.value
                        if (currentBanks.isEmpty()) {
                            showErrorState()
                            return@onEach
                        }

                        val installedBank = selectedBankScheme
                            ?.let { scheme -> currentBanks.firstOrNull { it.scheme == scheme } }
                        if (installedBank != null) {
                            startBankPayment(installedBank.scheme)
                            return@onEach
                        }

                        val divData = divkitUseCase.buildBanksDiv(it.value, isSupported, parsingEnvironment)
                        isBankSelectionScreenInitialized = true
                        postState(ScreenState.BanksState(DivDataWithVariables(divData, buildParams())))
                    }
                }
            }.collect()
        }
    }

    /**
     * Variables sent with the div: a visible header back button and the last bank's name.
     */
    private fun buildParams(): List<Pair<String, String>> {
        return listOfNotNull(
            "select_bank_screen_headerBackButtonVisible" to "true",
            "select_bank_screen_last_bank_name" to currentBanks.lastOrNull()?.name.orEmptyString(),
        )
    }

    private fun showErrorState() {
        postState(
            ScreenState.ErrorState(
                error = PaymentKitError.defaultError(),
                titleRes = resIdProvider.paymentErrorTitle,
                descriptionRes = resIdProvider.paymentErrorDescription,
            ),
        )
    }

    /**
     * For a token-binding operation nothing is posted and binding is not cancelled. Every other
     * operation shows an error offering bank reselection and then cancels binding.
     */
    private fun showBindError() {
        when (sbpOperation) {
            is SbpOperation.BindSbpToken -> Unit
            else -> {
                postState(
                    ScreenState.ErrorState(
                        error = PaymentKitError.bankAppNotLaunched(),
                        titleRes = resIdProvider.bindErrorTitle,
                        descriptionRes = resIdProvider.bindErrorDescription,
                        showReselectBank = true,
                    ),
                )
                useCase.cancelBinding()
            }
        }
    }

    /**
     * The state is posted before the timer starts, because postState cancels INFO_TIMER_TAG and
     * would otherwise stop the new timer.
     */
    private fun showProcessing() {
        postState(ScreenState.ProgressState(resIdProvider.processingTitle))
        startPaymentInfoTimer()
    }

    /**
     * Locks bank selection, shows the opening-bank progress and starts the loading timer, then
     * cancels any previous payment job so only one operation runs at a time.
     */
    private fun startBankPayment(scheme: String) {
        isBankSelectable = false
        val bank = currentBanks.firstOrNull { it.scheme == scheme } ?: return
        sbpScreenObserver?.onBankSelected(bank.name)

        postState(ScreenState.ProgressState(resIdProvider.openBankTitle))
        startLoadingInfoTimer()

        paymentJob?.cancel()
        paymentJob = viewModelScope.launch {
            when {
                // The token is sent as qrHash; bind results arrive through a callback that posts
                // via sbpAppOpener.runOnUi, unlike the two branches below, which post directly.
                sbpOperation is SbpOperation.BindSbpToken -> {
                    useCase.bindSbpTokenAndPay(
                        qrHash = sbpOperation.token.orEmptyString(),
                        onActionRequired = { action ->
                            handleAction(action, bank)
                        },
                        onBindingCompleted = object : PaymentCallback<BoundSbpToken, PaymentKitError> {
                            override fun onError(error: PaymentKitError) {
                                sbpAppOpener.runOnUi {
                                    postState(
                                        ScreenState.ErrorState(
                                            error = error,
                                            titleRes = resIdProvider.paymentErrorTitle,
                                            descriptionRes = resIdProvider.paymentErrorDescription,
                                        ),
                                    )
                                }
                            }

                            override fun onSuccess(value: BoundSbpToken) {
                                sbpAppOpener.runOnUi {
                                    postState(ScreenState.BoundTokenState(textProvider.getTextRes(), value))
                                }
                            }
                        },
                    )
                }
                // Errors from the new-token flow become a payment error state; values go to
                // handleAction with the selected bank.
                sbpOperation is SbpOperation.NewTokenPay -> {
                    useCase.payWithNewBankToken(email) { action ->
                        when (action) {
                            is Outcome.Error -> {
                                postState(
                                    ScreenState.ErrorState(
                                        error = action.error,
                                        titleRes = resIdProvider.paymentErrorTitle,
                                        descriptionRes = resIdProvider.paymentErrorDescription,
                                    ),
                                )
                            }
                            is Outcome.Value -> handleAction(action.value, bank)
                        }
                    }
                }
                // Same handling as the new-token branch, but for a plain payment.
                sbpOperation is SbpOperation.Pay -> {
                    useCase.payWithBank(email) { action ->
                        when (action) {
                            is Outcome.Error -> {
                                postState(
                                    ScreenState.ErrorState(
                                        error = action.error,
                                        titleRes = resIdProvider.paymentErrorTitle,
                                        descriptionRes = resIdProvider.paymentErrorDescription,
                                    ),
                                )
                            }
                            is Outcome.Value -> handleAction(action.value, bank)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sbp results build the intents to open the bank, Polling results end in success, and any
     * other result is ignored.
     */
    private fun handleAction(action: PaymentResult, bank: BankInfo) {
        when (action) {
            is PaymentResult.Sbp -> {
                currentBankScheme = bank.scheme
                val redirectUri = action.formUrl.buildUpon().scheme(bank.scheme).build()
                val sbpApp = Intent(Intent.ACTION_VIEW, redirectUri)

                // appendEncodedPath adds the form's path to the bank's web client URI as it is,
                // without encoding it again.
                val deeplink = Uri.parse(bank.webClientUri).buildUpon().appendEncodedPath(action.formUrl.encodedPath).build()
                // Only formUrl's encoded path goes into this web link, so its query string is not
                // carried over.
                val appBrowser = Intent(Intent.ACTION_VIEW, deeplink)

                // The web intent is offered only when the bank's web client is active; otherwise
                // the screen gets null.
                val pair = Pair(
                    sbpApp,
                    if (bank.isWebClientActive) appBrowser else null,
                )
                lastIntents = pair
                postState(
                    ScreenState.LaunchAppState(pair.first, pair.second),
                )
            }
            is PaymentResult.Polling -> {
                // Only banks whose app is already installed are remembered as last used.
                if (!bank.needInstallApp) {
                    sharedPreferences.saveLastUsedBank(bank)
                }

                // Binding shows the text from textProvider; other operations show the generic
                // success text.
                val progressTextRes = if (sbpOperation is SbpOperation.BindSbpToken) {
                    textProvider.getTextRes()
                } else {
                    resIdProvider.successText
                }
                postState(
                    ScreenState.SuccessState(successText = progressTextRes),
                )
            }
            else -> Unit
        }
    }

    /**
     * Launch states keep the info timer running while the bank app opens, and every other state
     * cancels it. With isScreenStopped set, states are dropped after that cancellation.
     */
    private fun postState(state: ScreenState) {
        if (state !is ScreenState.LaunchAppState) {
            timer.cancelTimer(INFO_TIMER_TAG)
        }
        if (isScreenStopped) return

        stateFlow.post(state)
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously, so the
     * five values are stored as one edit.
     */
    private fun SharedPreferences.saveLastUsedBank(bank: BankInfo) {
        edit()
            .putString("com.yandex.payment.LAST_USED_BANK_NAME", bank.name)
            .putString("com.yandex.payment.LAST_USED_BANK_SCHEME", bank.scheme)
            .putString("com.yandex.payment.LAST_USED_BANK_ICON_URI", bank.logoUri)
            .putString("com.yandex.payment.LAST_USED_BANK_WEB_CLIENT_URI", bank.webClientUri)
            .putBoolean("com.yandex.payment.LAST_USED_BANK_IS_WEB_CLIENT_ACTIVE", bank.isWebClientActive)
            .apply()
    }

    /**
     * When it fires, the processing progress is re-posted with the retry option and info card.
     * Posting cancels the tag, so the chain ends here.
     */
    private fun startPaymentInfoTimer() {
        timer.startTimer(INFO_TIMER_TAG, 5L) {
            postState(
                ScreenState.ProgressState(resIdProvider.processingTitle, true, resIdProvider.infoCardText),
            )
        }
    }

    /**
     * The title is chosen when the timer starts. When it fires, postState cancels the tag first,
     * so the payment info timer can be started next under the same tag.
     */
    private fun startLoadingInfoTimer() {
        val titleRes = if (sbpOperation is SbpOperation.BindSbpToken) {
            resIdProvider.bindTitle
        } else {
            resIdProvider.processingTitle
        }
        timer.startTimer(INFO_TIMER_TAG, 3L) {
            postState(ScreenState.ProgressState(titleRes))
            startPaymentInfoTimer()
        }
    }

    /**
     * Every state the screen can render; ProgressState and ErrorState flags default to false, so
     * callers opt in to retry or reselect controls.
     */
    internal sealed interface ScreenState {
        object StartState : ScreenState
        class BanksState(val banksDivDataWithVariables: DivDataWithVariables) : ScreenState
        class ProgressState(
            val titleRes: Int,
            val showRetryOpenBank: Boolean = false,
            val infoCardTextRes: Int? = null,
        ) : ScreenState
        class BoundTokenState(val textRes: Int, val boundToken: BoundSbpToken) : ScreenState
        class SuccessState(val successText: Int) : ScreenState
        object ReadyState : ScreenState
        /**
         * httpIntent is null when the bank has no active web client.
         */
        class LaunchAppState(val localIntent: Intent, val httpIntent: Intent?) : ScreenState
        class ErrorState(
            val error: PaymentKitError? = null,
            val titleRes: Int,
            val descriptionRes: Int,
            val showRetryOpenBank: Boolean = false,
            val showReselectBank: Boolean = false,
        ) : ScreenState
    }

    companion object {
        /**
         * Shared by both info timers, so one cancelTimer call stops whichever of them is pending.
         */
        private const val INFO_TIMER_TAG = "INFO_TIMER_TAG"
    }
}
