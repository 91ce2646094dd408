/*
 * Drives a bank-picker screen for SBP payments and SBP token binding, and publishes each screen
 * state and each bank-app launch request through two live-event streams. At construction it loads
 * either the installed-bank list or the full list, depending on the operation. It then turns a
 * bank click into a payment or binding request, and turns the response into intents that open the
 * chosen bank app. Selection index, scheme, list kind and the last received form URL are kept in
 * fields shared by the callbacks. A single tagged timer schedules follow-up info states, and every
 * new state emission cancels it.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.orFalse as nullToFalse
import com.yandex.payment.sdk.core.utils.toSafeString as toNonNullString
import com.yandex.xplat.payment.sdk.BankListType
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import unnamed.BankApp
import unnamed.BindingSupport
import unnamed.PaymentScreenConfigHolder
import unnamed.PaymentEventReporter
import unnamed.Logger
import unnamed.MutableLiveEvent
import unnamed.PaymentCallback
import unnamed.PaymentEmailAuth
import unnamed.PaymentFacade
import unnamed.PaymentMethodFlows
import unnamed.PaymentResult
import com.yango.driver.beta.R
import unnamed.TimerRegistry
import unnamed.requiresInstalledFilter
import unnamed.showFooter

/**
 * The operation passed in fixes, for the whole lifetime of the instance, which list is loaded
 * first and which backend call a bank click makes.
 */
internal class SbpViewModel(
    private val paymentApi: PaymentFacade,
    private val paymentCoordinator: PaymentEmailAuth,
    private val email: String?,
    private val sbpOperation: SbpOperation,
    private val sharedPreferences: SharedPreferences,
    private val selectedBankScheme: String?,
    private val eventReporter: PaymentEventReporter
) : ViewModel() {
    /**
     * Tells which list is on screen, so analytics can say whether a click or selection came from
     * the installed list or the full list.
     */
    private enum class BankListState {
        None, Installed, Full
    }

    /**
     * Set to 0 only when the last-used bank was prepended to the installed list; otherwise null,
     * so the "was it the pending bank" analytics flag stays false.
     */
    private var bankListPendingIndex: Int? = null
    private var bankListSelectedIndex = 0
    private var bankListSelectedScheme: String? = null

    private var bindingPending = false

    private var initial = true
    private var fullListRequested = false

    private var stopped = false

    /**
     * Form URL and qrc id from the latest payment or binding response; once set, later bank clicks
     * reopen a bank with it instead of sending a new request.
     */
    private var pendingUriAndQrc: Pair<Uri, String?>? = null
    /**
     * Kept so resumeBankOpening can post the same launch request again.
     */
    private var pendingOpenBankData: OpenBankData? = null

    /**
     * Screen states for the view; most writes go through emitState.
     */
    private val viewState = MutableLiveEvent<SbpState>()
    private val openBankEvents = MutableLiveEvent<OpenBankData>()

    private var bankApps = listOf<BankApp>()

    private val bankListFirstSchemeOrNull: String?
        get() = bankApps.firstOrNull()?.scheme

    /**
     * Created lazily without synchronization, so its first access must not race between threads.
     */
    private val timerModel by lazy(LazyThreadSafetyMode.NONE) {
        TimerRegistry()
    }

    init {
        // Pay flows start from the installed list and can fall back to the full list; token
        // binding goes straight to the full list.
        when (sbpOperation) {
            SbpOperation.NewTokenPay, SbpOperation.Pay -> requestInstalledBanks()
            is SbpOperation.BindSbpToken -> requestBankList()
        }
    }

    private var bankListState = BankListState.None

    /**
     * Generic error state with the default title and description.
     */
    private fun showDefaultError() {
        emitState(
            SbpState.ErrorState(
                PaymentKitError.defaultError()
            )
        )
    }

    /**
     * Shown when the bank app reports that it was not launched.
     */
    private fun showErrorInfo() {
        emitState(
            SbpState.ErrorState(
                PaymentKitError.bankAppNotLaunched(),
                R.string.paymentsdk_related_error,
                R.string.paymentsdk_related_bank_not_launched_description
            )
        )
    }

    /**
     * Confirms the bank app opened and offers a retry, then re-shows the same state later through
     * the timer.
     */
    private fun showProcessingInfo() {
        emitState(
            SbpState.InfoState(
                R.string.paymentsdk_related_bank_app_opened,
                true,
                R.string.paymentsdk_related_please_go_to_your_account
            )
        )
        schedulePaymentInfo()
    }

    private fun openBankApp(bankAppInfo: BankApp, uri: Uri, qrcId: String?) {
        val intent = Intent(Intent.ACTION_VIEW, uri.buildUpon().scheme(bankAppInfo.scheme).build())
        // A web fallback exists only when the bank has an active web client and a qrc id came
        // back; the id is appended as an already-encoded path segment of the web client URL.
        val intentWeb = if (bankAppInfo.isWebClientActive && qrcId != null) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(bankAppInfo.webClientUrl).buildUpon().appendEncodedPath(qrcId).build()
            )
        } else null

        val data = OpenBankData(
            localIntent = intent,
            webIntent = intentWeb,
            scheme = bankAppInfo.scheme
        )

        pendingOpenBankData = data
        openBankEvents.post(data)
    }

    private fun showBankList(unfilteredBanksApps: List<BankApp>, showMoreButton: Boolean) {
        // The filter result replaces bankApps, so positions from onBankClick index into the
        // filtered list, not the list passed in.
        val banks = if (sbpOperation.requiresInstalledFilter()) {
            unfilteredBanksApps.filter { bankApp ->
                bankApp.isInstalled
            }
        } else unfilteredBanksApps

        bankApps = banks

        // indexOfFirst gives -1 when the scheme is absent; takeIf turns that into null, which
        // means no preselection.
        val preSelectedIndex = selectedBankScheme?.let { scheme ->
            banks.indexOfFirst { it.scheme == scheme }.takeIf { it >= 0 }
        }

        // A preselected bank skips the list state entirely and starts opening that bank at once.
        if (preSelectedIndex != null) {
            bankListSelectedIndex = preSelectedIndex
            onBankClick(preSelectedIndex)
        } else {
            emitState(
                SbpState.BanksLoaded(
                    banks = banks,
                    showFooter = sbpOperation.showFooter((paymentApi as? BindingSupport)?.isEnabled().nullToFalse()),
                    showMoreButton = showMoreButton,
                )
            )
        }
    }

    private fun emitState(state: SbpState) {
        // Cancelling first keeps a pending info timer from overwriting the state about to be
        // emitted. The cancel runs even when nothing is posted.
        timerModel.cancelTimer("INFO_TIMER_TAG")
        if (stopped) {
            return
        }
        viewState.post(state)
    }

    private fun requestBankList() {
        emitState(SbpState.Loading)
        // A single callback serves both full-list sources; an empty result is treated like a
        // failure.
        val cb = object : PaymentCallback<List<BankApp.Full>, PaymentKitError> {
            override fun onError(error: PaymentKitError) {
                showDefaultError()
            }

            override fun onSuccess(value: List<BankApp.Full>) {
                if (value.isEmpty()) {
                    showDefaultError()
                } else {
                    // Resets the selection to the first bank, and clears the pending index because
                    // the last-used bank is not prepended here.
                    bankListState = BankListState.Full
                    bankListPendingIndex = null
                    bankListSelectedScheme = value.firstOrNull()?.scheme
                    bankListSelectedIndex = 0

                    eventReporter.report(
                        PaymentAnalyticsProvider.factory.events.selectedBankChanged(
                            selectedBankScheme ?: value.firstOrNull()?.scheme
                        )
                    )
                    // Full lists never show the "more" button, so showFullBankList is rejected
                    // from this state.
                    showBankList(value, false)
                }
            }
        }

        when (sbpOperation) {
            SbpOperation.NewTokenPay, SbpOperation.Pay -> paymentApi.loadBoundCards(cb)
            is SbpOperation.BindSbpToken -> paymentApi.loadSbpTokens(cb)
        }
    }

    private fun requestInstalledBanks() {
        emitState(SbpState.Loading)
        paymentApi.loadStoredCards(object : PaymentCallback<List<BankApp.Installed>, PaymentKitError> {
            override fun onError(error: PaymentKitError) {
                // A failed installed-list load falls back to the full list instead of showing an
                // error.
                fullListRequested = true
                requestBankList()
            }

            override fun onSuccess(value: List<BankApp.Installed>) {
                val lastUsedBank = readLastUsedBank(sharedPreferences)
                val filteredValues = value

                // The last-used bank is prepended only when none of the returned banks has its
                // scheme. For example, with installed [A, B], last-used C gives [C, A, B] and
                // pending index 0, while last-used A leaves [A, B] and clears the index.
                val finalBanks = if (lastUsedBank != null && filteredValues.all { it.scheme != lastUsedBank.scheme }) {
                    bankListPendingIndex = 0
                    listOf(lastUsedBank) + filteredValues
                } else {
                    bankListPendingIndex = null
                    filteredValues
                }

                // An empty result here means nothing was installed and no last-used bank was
                // stored.
                if (finalBanks.isEmpty()) {
                    // No banks to offer here, so fall back to the full list
                    fullListRequested = true
                    requestBankList()
                } else {
                    bankListState = BankListState.Installed
                    bankListSelectedScheme = finalBanks.firstOrNull()?.scheme
                    bankListSelectedIndex = 0

                    eventReporter.report(
                        PaymentAnalyticsProvider.factory.events.bankSchemesSelected(
                            finalBanks.mapToSchemes(),
                            selectedBankScheme ?: finalBanks.firstOrNull()?.scheme
                        )
                    )

                    // The installed list offers the "more" button that leads to the full list.
                    showBankList(finalBanks, true)
                }
            }
        })
    }

    /**
     * Maps the internal list kind to the analytics enum used in bankAdded.
     */
    private fun BankListState.toBankListType(): BankListType {
        return when (this) {
            BankListState.None -> BankListType.UNKNOWN
            BankListState.Installed -> BankListType.INSTALLED
            BankListState.Full -> BankListType.OTHER
        }
    }

    private fun List<BankApp>.mapToSchemes(): List<String> = map { it.scheme }.toList()

    private fun schedulePaymentInfo() {
        // Fires once after 5 units of the timer's clock and re-shows the opened-bank info with
        // retry. Any emitState call cancels it first.
        timerModel.startTimer("INFO_TIMER_TAG", 5L) {
            emitState(
                SbpState.InfoState(
                    R.string.paymentsdk_related_bank_app_opened,
                    true,
                    R.string.paymentsdk_related_please_go_to_your_account
                )
            )
        }
    }

    private fun scheduleLoadingInfo() {
        // After 3 units it shows the opened-bank info, then chains the 5-unit timer, so the info
        // state appears twice unless another state intervenes.
        timerModel.startTimer("INFO_TIMER_TAG", 3L) {
            emitState(
                SbpState.InfoState(
                    R.string.paymentsdk_related_bank_app_opened,
                    true,
                    R.string.paymentsdk_related_please_go_to_your_account
                )
            )
            schedulePaymentInfo()
        }
    }

    /**
     * Always reloads the full list, whatever list failed before.
     */
    fun retryLoad() {
        requestBankList()
    }

    fun getOpenBankEvents(): LiveData<OpenBankData> = openBankEvents

    fun getViewState(): LiveData<SbpState> = viewState

    /**
     * Updates the selection without opening a bank; analytics depend on the list kind, and nothing
     * is reported while no list has loaded.
     */
    fun selectBank(scheme: String, position: Int) {
        bankListSelectedIndex = position
        bankListSelectedScheme = scheme
        when (bankListState) {
            BankListState.Installed -> eventReporter.report(
                PaymentAnalyticsProvider.factory.events.bankConfirmed(scheme)
            )

            BankListState.Full -> eventReporter.report(
                PaymentAnalyticsProvider.factory.events.bankSelected(scheme)
            )

            else -> {}
        }
    }

    /**
     * A null selected scheme is turned into a non-null string by toNonNullString before reporting.
     */
    fun reportBankAppOpened() {
        eventReporter.report(
            PaymentAnalyticsProvider.factory.events.bankSelectionConfirmed(
                bankListSelectedScheme.toNonNullString()
            )
        )
    }

    /**
     * Result reported by the view after it tried to start the bank app.
     */
    fun onPaymentResult(res: Boolean) {
        if (!res) {
            showErrorInfo()
        } else {
            showProcessingInfo()
        }
    }

    fun onBankClick(position: Int) {
        // Marks that the user has interacted with the list.
        initial = false
        // Throws IndexOutOfBoundsException if position is outside the current bankApps list.
        val selectedBank = bankApps[position]

        PaymentMethodFlows.instance.selectedSbpBank().emit(selectedBank.name)

        eventReporter.report(
            PaymentAnalyticsProvider.factory.events.bankAdded(
                selectedBank.name,
                selectedBank.scheme,
                bankListPendingIndex != null && position == bankListPendingIndex,
                bankListState.toBankListType()
            )
        )

        // Shows the "launching bank" state and starts the chained info timers before any request
        // is made.
        emitState(SbpState.InfoState())
        scheduleLoadingInfo()

        bankListSelectedScheme = selectedBank.scheme

        // If an earlier response already supplied a form URL, the new bank opens with it and no
        // second request is sent.
        val pendingData = pendingUriAndQrc
        if (pendingData != null) {
            val (uri, qrc) = pendingData
            openBankApp(selectedBank, uri, qrc)
            return
        }

        val cb = object : PaymentCallback<PaymentResult, PaymentKitError> {
            override fun onError(error: PaymentKitError) {
                emitState(SbpState.ErrorState(error))
            }

            override fun onSuccess(value: PaymentResult) {
                // While bindingPending is set, payment responses are dropped.
                if (bindingPending) {
                    // discard result
                    return
                }
                // Only a Full bank can be saved as last used, because the save extension is
                // defined on BankApp.Full alone.
                if (value is PaymentResult.Polling) {
                    if (selectedBank is BankApp.Full) {
                        selectedBank.saveLastUsedBank(sharedPreferences)
                    }

                    emitState(SbpState.TextState(PaymentScreenConfigHolder.config.bankOpenTextRes))
                } else if (value is PaymentResult.Sbp) {
                    handleSbpProcessingInfoAndOpenIntent(value.formUrl, value.qrcId)
                }
            }

            // Keeps the URL for later clicks before launching, so a different bank can reuse it.
            fun handleSbpProcessingInfoAndOpenIntent(uri: Uri, qrcId: String?) {
                pendingUriAndQrc = Pair(uri, qrcId)
                openBankApp(selectedBank, uri, qrcId)
            }
        }

        when (val op = sbpOperation) {
            is SbpOperation.BindSbpToken -> {
                val boundTokenCb = object : PaymentCallback<BoundSbpToken, PaymentKitError> {
                    override fun onError(error: PaymentKitError) {
                        emitState(SbpState.ErrorState(error))
                    }

                    override fun onSuccess(value: BoundSbpToken) {
                        emitState(
                            SbpState.BoundTokenState(
                                PaymentScreenConfigHolder.config.boundTokenTextRes,
                                value
                            )
                        )
                    }
                }
                // Token binding reports the bank redirect through the lambda, which reuses the
                // payment callback's launch path. The bound token arrives separately in
                // boundTokenCb.
                paymentApi.getCardBindingApi().bindSbpToken(
                    op.token.toNonNullString(),
                    { redirect ->
                        cb.handleSbpProcessingInfoAndOpenIntent(
                            redirect.formUrl,
                            redirect.qrcId
                        )
                    },
                    boundTokenCb
                )
            }

            SbpOperation.NewTokenPay -> {
                // The two pay operations differ only in calling resendCode or sendCode with the
                // same callback.
                paymentCoordinator.resendCode(email, cb)
            }

            SbpOperation.Pay -> {
                paymentCoordinator.sendCode(email, cb)
            }
        }
    }

    fun reportBankPickerClosed() {
        eventReporter.report(
            PaymentAnalyticsProvider.factory.events.bankChosen(
                bankListSelectedScheme.toNonNullString()
            )
        )
    }

    /**
     * Reports the current schemes first; the reload happens only from a loaded list that shows the
     * "more" button.
     */
    fun showFullBankList() {
        eventReporter.report(
            PaymentAnalyticsProvider.factory.events.bankSchemesReported(
                bankApps.mapToSchemes(),
                bankListSelectedScheme.toNonNullString()
            )
        )
        val state = viewState.value
        if (state is SbpState.BanksLoaded && state.showMoreButton) {
            requestBankList()
        } else {
            Logger.warn("Show full nspk list in wrong state")
            // Uses postNow directly rather than emitState, so a pending info timer is not
            // cancelled and the stopped flag is not checked.
            viewState.postNow(
                SbpState.ErrorState(
                    PaymentKitError.illegalState("Show full nspk list in wrong state"),
                )
            )
        }
    }

    /**
     * Restarts the launching state and timers. It posts the stored launch request again, or
     * nothing if no bank has been opened yet.
     */
    fun resumeBankOpening() {
        emitState(SbpState.InfoState())
        scheduleLoadingInfo()

        pendingOpenBankData?.let {
            openBankEvents.post(it)
        }
    }

    /**
     * Writes five of the keys that readLastUsedBank reads, committed with apply; the token-binding
     * flag is not written, so reads fall back to its default of true.
     */
    fun BankApp.Full.saveLastUsedBank(sharedPreferences: SharedPreferences) {
        sharedPreferences.edit()
            .putString("com.yandex.payment.LAST_USED_BANK_NAME", name)
            .putString("com.yandex.payment.LAST_USED_BANK_SCHEME", scheme)
            .putString("com.yandex.payment.LAST_USED_BANK_ICON_URI", iconUri.toString())
            .putString("com.yandex.payment.LAST_USED_BANK_WEB_CLIENT_URI", webClientUrl)
            .putBoolean("com.yandex.payment.LAST_USED_BANK_IS_WEB_CLIENT_ACTIVE", isWebClientActive)
            .apply()
    }

    /**
     * Launch request for the view: the bank-scheme intent, an optional web intent, and the scheme
     * used.
     */
    data class OpenBankData(
        val localIntent: Intent,
        val webIntent: Intent?,
        val scheme: String
    )

    interface SbpState {
        /**
         * The showMoreButton flag also gates showFullBankList.
         */
        class BanksLoaded(
            val banks: List<BankApp>,
            val showFooter: Boolean,
            val showMoreButton: Boolean
        ) : SbpState

        class BoundTokenState(
            val textRes: Int,
            val boundToken: BoundSbpToken
        ) : SbpState

        /**
         * Title and description default to the generic error texts.
         */
        class ErrorState(
            val error: PaymentKitError,
            val titleRes: Int = R.string.paymentsdk_related_default_error_title,
            val descriptionRes: Int = R.string.paymentsdk_related_default_error_description
        ) : SbpState

        /**
         * The defaults give the "launching bank" state with no retry and no info card.
         */
        class InfoState(
            val titleRes: Int = R.string.paymentsdk_related_launching_of_bank,
            val showRetryOpenBank: Boolean = false,
            val infoCardTextRes: Int? = null
        ) : SbpState

        object Loading : SbpState

        class TextState(
            val textRes: Int
        ) : SbpState
    }

    companion object {
        /**
         * Returns null if any of the four string entries is missing. The web-client flag defaults
         * to false and the token-binding flag to true.
         */
        fun readLastUsedBank(sharedPreferences: SharedPreferences): BankApp.Full? {
            val name = sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_NAME", null)
                ?: return null
            val scheme = sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_SCHEME", null)
                ?: return null
            val iconUri = sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_ICON_URI", null)
                ?: return null
            val webClientUri =
                sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_WEB_CLIENT_URI", null)
                    ?: return null
            val isWebClientActive =
                sharedPreferences.getBoolean("com.yandex.payment.LAST_USED_BANK_IS_WEB_CLIENT_ACTIVE", false)
            val tokenBindingOn =
                sharedPreferences.getBoolean("com.yandex.payment.LAST_USED_BANK_SBP_TOKEN_BINDING_ON", true)

            return BankApp.Full(
                name,
                scheme,
                Uri.parse(iconUri),
                webClientUri,
                isWebClientActive,
                tokenBindingOn
            )
        }
    }

    override fun onCleared() {
        // Stops any pending info timer so it cannot emit after the ViewModel is cleared.
        timerModel.cancelAll()
        super.onCleared()
    }
}
