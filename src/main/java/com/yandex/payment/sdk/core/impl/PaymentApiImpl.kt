package com.yandex.payment.sdk.core.impl

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.BrowserCard
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.PaymentSettings
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.data.SbpChallengeResultInfo
import com.yandex.payment.sdk.core.impl.bind.BindApiImpl
import com.yandex.payment.sdk.core.impl.bind.BindingModel
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.common.JsonSerializer
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.NetworkIntermediate
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.Authorization
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.CardPaymentSystem
import com.yandex.xplat.payment.sdk.ChallengeMethod
import com.yandex.xplat.payment.sdk.ClientPlatform
import com.yandex.xplat.payment.sdk.BindingService
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.AuthIds
import com.yandex.xplat.payment.sdk.PaymentRequestSynchronizer
import com.yandex.xplat.payment.sdk.PaymentChallengeInfo
import com.yandex.xplat.payment.sdk.InitPaymentResponse
import com.yandex.xplat.payment.sdk.MobileBackendApi
import com.yandex.xplat.payment.sdk.MobileBackendErrorProcessor
import com.yandex.xplat.payment.sdk.NetworkService
import com.yandex.xplat.payment.sdk.PaymentMethodType
import com.yandex.xplat.payment.sdk.PollingConfig
import com.yandex.xplat.payment.sdk.AvailableMethods
import com.yandex.xplat.payment.sdk.PaymentMethodsCompositeDecorator
import com.yandex.xplat.payment.sdk.RawPaymentMethodsProvider
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag
import com.yandex.xplat.payment.sdk.TokenizeResponse
import java.net.URL
import unnamed.ModelMapper
import unnamed.CardDetails
import unnamed.CardTokenizer
import unnamed.ChallengeInfo
import unnamed.BindCallbacks
import unnamed.PaymentEventReporter
import unnamed.GooglePayHandler
import unnamed.BindingCallback
import unnamed.GooglePayBindingInfo
import unnamed.PayBinding
import unnamed.RedirectUrl
import unnamed.SbpCallback
import unnamed.PaymentBackendSettings
import unnamed.PaymentComponentsFactory
import unnamed.RawPaymentMethodsProviderFactory
import com.yandex.payment.sdk.core.impl.google.GooglePaySettings
import com.yandex.payment.sdk.core.impl.google.GooglePaymentModel
import unnamed.PaymentCallback
import unnamed.PaymentCallbacks
import unnamed.BankApp
import unnamed.PaymentEnvironment
import unnamed.PaymentFacade
import unnamed.PaymentMethodsFilters
import unnamed.PaymentRequestSynchronizerProvider
import unnamed.PaymentStateProvider
import unnamed.Promise
import unnamed.QrcUriHandler
import unnamed.RequestInterceptor
import unnamed.SbpRedirect
import unnamed.SbpRedirectRequest
import unnamed.PayerInfo
import unnamed.CardDataCipher
import unnamed.SbpVerifyRequest
import unnamed.VerificationCallbacks

/**
 * The headless payment API: lists the payer's methods, starts payments by purchase token and
 * follows them to a final status, and binds/unbinds cards and SBP tokens, through the mobile
 * payment backend and the card backend. Completions run on the main thread.
 */
class PaymentApiImpl(
    private val context: Context,
    private val payer: Payer,
    private val merchant: Merchant,
    private val callbacks: PaymentCallbacks,
    private val googlePayHandler: GooglePayHandler?,
    private val exchangeOauthToken: Boolean,
    private val currencyCode: String?,
    private val regionId: Int,
    private val googlePayData: GooglePayData?,
    private val forceCvv: Boolean,
    private val enableCashPayments: Boolean,
    private val passportToken: String?,
    private val partition: String?,
    private val useVerificationStatusPolling: Boolean,
    private val appInfo: AppInfo,
    private val browserCards: List<BrowserCard>,
    private val paymentMethodsFilter: PaymentMethodsFilters,
    private val environment: PaymentSdkEnvironment,
    private val consoleLoggingMode: ConsoleLoggingMode,
    private val pos: String?,
    private val allowedCardNetworks: GooglePayAllowedCardNetworks,
    private val metricaInitMode: MetricaInitMode,
    private val eventConfigProvider: PaymentEnvironment,
    private val eventReporter: PaymentEventReporter,
    private val additionalTokens: RequestInterceptor,
) : PaymentFacade, unnamed.InternalPaymentApi, unnamed.PaymentServiceProvider, unnamed.BindingSupport {
    private val serializer = JsonSerializer()

    /** The started payment that waits for a new card (paying with NewCard), with what it pays it with. */
    private var newCardPayment: ((com.yandex.xplat.payment.sdk.NewCard) -> Unit)? = null

    /** The new card goes to the payment that waits for one; without one it is dropped. */
    override fun useNewCard(card: com.yandex.xplat.payment.sdk.NewCard) {
        val pay = newCardPayment ?: return
        newCardPayment = null
        pay(card)
    }

    /** The payer's authorization for the backend; with exchangeOauthToken, passport exchanges the token first. */
    private val authorization: PaymentStateProvider = com.yandex.payment.sdk.core.utils.BackendAuthorizationServiceImpl(
        context = context,
        payer = payer,
        exchangeOauthToken = exchangeOauthToken,
        useTestPassport = environment.isTestPassport,
        eventReporter = eventReporter,
    )

    private val mobileBackendApi: MobileBackendApi by lazy {
        MobileBackendApi.create(
            network(PaymentBackendSettings.mobpaymentUrl),
            serializer, merchant.id, authorization, ClientPlatform.android, SDK_VERSION, forceCvv,
            passportToken, partition, null, null, null, eventReporter, listOf(additionalTokens),
        )
    }

    /** The binding objects are built as the SDK's Dagger graph builds them: by BindModule, through its factories. */
    private val bindModule = com.yandex.payment.sdk.core.di.modules.BindModule()

    private val diehardBackendApi: DiehardBackendApi by lazy {
        val network = NetworkIntermediate(network(PaymentBackendSettings.diehardUrl), listOf(additionalTokens))
        DiehardBackendApi(NetworkService(network, serializer, MobileBackendErrorProcessor { resolve(false) }))
    }

    /**
     * The card and SBP token binding service of the cross-platform layer. The card data cipher that
     * encrypted binding needs is not held here: binding a new card goes through the bind card screen.
     */
    private val bindingService: BindingService by lazy {
        unnamed.BindingServiceFactory.create(
            bindModule, { payer }, { merchant }, { currencyCode }, { regionId }, { useVerificationStatusPolling },
            { PollingConfig(PaymentBackendSettings.pollingTimeoutMs, PaymentBackendSettings.pollingIntervalMs) },
            unnamed.CardDataCipherFactory.create(bindModule, { context }, { com.yandex.payment.sdk.core.utils.LibraryBuildConfig(environment) }),
            { tokenizer }, { mobileBackendApi }, { diehardBackendApi }, { eventReporter }, { eventConfigProvider },
        ).get()
    }

    /** The mobile backend client, or null while no backend host is set. */
    fun backendApi(): MobileBackendApi? = if (PaymentBackendSettings.mobpaymentUrl == null) null else mobileBackendApi

    /**
     * A backend's network as the SDK's APIBuilder configures it (console logging, the environment's HTTP
     * configurer, RetryInterceptor, each request reported); the host is the backend setting's.
     */
    private fun network(url: String?): DefaultNetwork {
        val isTesting = environment == PaymentSdkEnvironment.TESTING
        val config = unnamed.NetworkConfig(consoleLoggingMode.build(environment), unnamed.HttpClientConfigurers.create(isTesting), listOf(unnamed.RetryInterceptor()))
        return DefaultNetwork(URL(host(url)), config, serializer) { path, isSuccess, requestId, traceparent ->
            val event = com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider.factory.events.networkRequestFinished(path, traceparent, requestId)
            eventReporter.report(if (isSuccess) event.succeeded() else event.failed())
        }
    }

    private fun host(url: String?): String =
        url ?: throw YSError("No payment backend host is set for $environment")

    private fun showSbpTokens() =
        if (paymentMethodsFilter.sbpEnabled) ShowSbpTokensFlag.enabled else ShowSbpTokensFlag.disabled

    override fun getPaymentMethods(): Promise<List<PaymentMethod>> =
        safely {
            // As the SDK's graph builds them: the Google Pay check, the filter, the host's browser cards, cash.
            val components = PaymentComponentsFactory()
            val checker = GooglePaymentModel.AvailabilityChecker(context, GooglePaySettings(environment, googlePayData, allowedCardNetworks))
            val decorator = unnamed.PaymentMethodsDecoratorFactory.create(
                components, { checker }, { enableCashPayments }, { browserCards }, { paymentMethodsFilter.filter },
            ).get()
            RawPaymentMethodsProviderFactory.newInstance(components, mobileBackendApi, showSbpTokens(), decorator, eventReporter)
                .paymentMethods()
                .map { toPaymentMethods(it) }
        }

    /** The saved methods the backend lists, then the ways to pay it enables, cut by the filter. */
    private fun toPaymentMethods(available: AvailableMethods): List<PaymentMethod> {
        val methods = mutableListOf<PaymentMethod>()
        available.paymentMethods.forEach { m ->
            methods += when (m.paymentMethodType) {
                PaymentMethodType.SbpToken -> PaymentMethod.SbpToken(m.identifier, m.bank)
                PaymentMethodType.YandexBank -> PaymentMethod.YandexBank(m.identifier, m.partnerInfo?.isBankAccount ?: false)
                PaymentMethodType.Card -> PaymentMethod.Card(
                    m.identifier,
                    CardPaymentSystem.values().firstOrNull { it.name.equals(m.system, ignoreCase = true) } ?: CardPaymentSystem.Unknown,
                    m.account,
                    unnamed.fromName(m.bank),
                )
            }
        }
        methods += PaymentMethod.NewCard
        if (available.isSpbQrAvailable) methods += PaymentMethod.Sbp
        if (available.isNewSbpTokenAvailable) methods += PaymentMethod.NewSbpToken
        if (enableCashPayments && available.isCashAvailable) methods += PaymentMethod.Cash
        if (googlePayData != null && available.isGooglePayAvailable) methods += PaymentMethod.GooglePay
        return methods.filter { paymentMethodsFilter.accepts(it) }
    }

    override fun payWithToken(paymentToken: PaymentToken, orderInfo: OrderInfo?, isCredit: Boolean, completion: PaymentCallback<PaymentFacade.PaymentProcess, PaymentKitError>) {
        val process = safely {
            // As the graph's per-payment subcomponent builds it: ProcessingModule, through its factory.
            val billing = unnamed.BillingServiceFactory.create(
                unnamed.ProcessingModule(), { payer }, { showSbpTokens() }, { paymentToken }, { orderInfo }, { diehardBackendApi },
                { mobileBackendApi }, { noPayBinding }, { PollingConfig(PaymentBackendSettings.pollingTimeoutMs, PaymentBackendSettings.pollingIntervalMs) },
                { eventReporter }, { eventConfigProvider }, { tokenizer },
            ).get()
            // The synchronizer starts the payment's init at once; the process is handed out once the init answered.
            val synchronizer = PaymentRequestSynchronizer(
                billing, null, null, eventReporter, PaymentMethodsCompositeDecorator(), AuthIds(null, null, null), isCredit,
            )
            synchronizer.loadPaymentDetails().map { PaymentProcessImpl(it, synchronizer) as PaymentFacade.PaymentProcess }
        }
        deliver(process, completion)
    }

    /**
     * One started payment: the payment request synchronizer pays it with a method (after its init) and
     * waits for the backend's final status.
     */
    private inner class PaymentProcessImpl(
        private val details: com.yandex.xplat.payment.sdk.PaymentDetails,
        override val synchronizer: PaymentRequestSynchronizer,
    ) : PaymentFacade.PaymentProcess, PaymentRequestSynchronizerProvider {
        private var qrcHandler: QrcUriHandler? = null

        override fun cancel() {
            synchronizer.cancelProcessing()
        }

        override fun payWithMethod(method: PaymentMethod, overrideUserEmail: String?, completion: PaymentCallback<PaymentPollingResult, PaymentKitError>) {
            val challenges = object : BindingCallback {
                override fun show3ds(uri: RedirectUrl) {
                    mainHandler.post { callbacks.show3ds(Uri.parse(uri.uriString)) }
                }

                override fun hide3ds() {
                    mainHandler.post { callbacks.hide3ds() }
                }

                override fun onChallengeInfo(challengeInfo: PaymentChallengeInfo) = Unit
            }
            val mobileChallenges = object : VerificationCallbacks {
                override fun showChallenge(challenge: ChallengeInfo) {
                    val url = (challenge as? com.yandex.xplat.payment.sdk.Challenge3ds)?.redirectUrl
                        ?: (challenge as? com.yandex.xplat.payment.sdk.ChallengeSbp)?.formUrl
                    if (url != null) mainHandler.post { callbacks.show3ds(Uri.parse(url)) }
                }

                override fun hideChallenge(challengeType: String) {
                    mainHandler.post { callbacks.hide3ds() }
                }
            }
            val sbp = object : SbpCallback {
                override fun showSbpUrl(url: String, qrcId: String) {
                    val handler = qrcHandler
                    mainHandler.post { if (handler != null) handler.handleQrcUri(Uri.parse(url), qrcId) else callbacks.show3ds(Uri.parse(url)) }
                }
            }
            val result = when (method) {
                is PaymentMethod.Card -> synchronizer.payWithSavedCard(method.id, "", overrideUserEmail, challenges, mobileChallenges)
                is PaymentMethod.SbpToken -> synchronizer.payWithSbpToken(method.id, overrideUserEmail, challenges, mobileChallenges)
                is PaymentMethod.YandexBank -> synchronizer.payWithSavedCard(method.id, "", overrideUserEmail, challenges, mobileChallenges)
                PaymentMethod.Sbp -> synchronizer.paySbp(overrideUserEmail, sbp, mobileChallenges)
                PaymentMethod.Cash -> synchronizer.payWithSavedCard("cash", "", overrideUserEmail, challenges, mobileChallenges)
                PaymentMethod.NewCard -> {
                    newCardPayment = { card -> deliver(synchronizer.payWithNewCard(card, overrideUserEmail, challenges, mobileChallenges).map { ModelMapper.toPollingResult(it) }, completion) }
                    return
                }
                else -> return deliver(reject(YSError("$method needs its own screen to pay")), completion)
            }.map { ModelMapper.toPollingResult(it) }
            deliver(result, completion)
        }

        override fun setHandler(handler: QrcUriHandler?) {
            qrcHandler = handler
        }

        /** The methods this payment's init offers, cut by the filter. */
        override fun getPaymentMethods(): List<PaymentMethod> = toPaymentMethods(details.methods)

        override fun getPaymentSettings(): PaymentSettings = details.settings.let { PaymentSettings(it.total, it.currency, it.licenseURL, it.acquirer?.toString()) }

        override fun isCardBound(cardId: CardId): Boolean = details.methods.paymentMethods.any { it.identifier == cardId.value }
    }

    /**
     * The SDK core's card binding API over the binding service. Its bank pages and the end of a
     * check go to the host's callbacks; the host of this API shows no card form of its own (the
     * SDK's bind card screen binds new cards), so a new card form request finds none.
     */
    private val bindApi: PaymentFacade.CardBindingApi by lazy {
        unnamed.BindApiFactory.create(bindModule, unnamed.BindingModelFactory.create(bindModule, { bindingService }), { bindingService }, { object : BindCallbacks {
            override fun showNewCardForm() = Unit

            override fun onCompleted() = callbacks.hide3ds()

            override fun openUri(uri: Uri) = callbacks.show3ds(uri)
        } }).get()
    }

    override fun getCardBindingApi(): PaymentFacade.CardBindingApi = bindApi

    /** The payment service the SDK screens' coordinator pays through, built as the graph builds it (one per API). */
    private val sdkPaymentService: com.yandex.xplat.payment.sdk.IPaymentService by lazy {
        unnamed.PaymentServiceFactory.create(
            PaymentComponentsFactory(), { mobileBackendApi }, { eventReporter }, { tokenizer },
            { PollingConfig(PaymentBackendSettings.pollingTimeoutMs, PaymentBackendSettings.pollingIntervalMs) },
        ).get()
    }

    override fun getPaymentService(): com.yandex.xplat.payment.sdk.IPaymentService = sdkPaymentService

    override fun getGooglePayTokenProvider(): PaymentFacade.GooglePayTokenProvider = object : PaymentFacade.GooglePayTokenProvider {
        override fun requestGooglePayToken(orderDetails: com.yandex.payment.sdk.core.data.OrderDetails, completion: PaymentCallback<com.yandex.payment.sdk.core.data.GooglePayToken, PaymentKitError>) {
            val handler = googlePayHandler
            if (handler == null) deliver(reject(YSError("Google Pay is not set up")), completion) else handler.requestToken(orderDetails, completion)
        }
    }

    /** The SBP banks' lists, over the banks' directory client as the SDK's graph builds it. */
    private val bankApps by lazy {
        val config = com.yandex.payment.sdk.core.utils.LibraryBuildConfig(environment)
        val nspkApi = PaymentComponentsFactory().createNspkBackendApi(merchant, config, consoleLoggingMode, additionalTokens, eventReporter)
        com.yandex.payment.sdk.core.impl.nspk.BankAppsProvider(context, nspkApi, config, consoleLoggingMode, eventReporter)
    }

    /** The banks whose app on the device takes the QR payment link. */
    override fun loadStoredCards(completion: PaymentCallback<List<BankApp.Installed>, PaymentKitError>) =
        bankApps.getInstalledBankInfo(completion)

    /** The directory's banks for QR payments. */
    override fun loadBoundCards(completion: PaymentCallback<List<BankApp.Full>, PaymentKitError>) =
        bankApps.getQrBankApps(completion)

    /** The directory's banks for SBP tokens (subscriptions). */
    override fun loadSbpTokens(completion: PaymentCallback<List<BankApp.Full>, PaymentKitError>) =
        bankApps.getSubBankApps(completion)

    /** The payer's SBP tokens are in use where the host enabled SBP. */
    override fun isEnabled(): Boolean = paymentMethodsFilter.sbpEnabled

    /** Runs a backend call; a failure to even start it (e.g. no host set) becomes a rejected promise. */
    private fun <T> safely(call: () -> Promise<T>): Promise<T> =
        try {
            call()
        } catch (e: YSError) {
            reject(e)
        }

    private fun <T> deliver(promise: Promise<T>, completion: PaymentCallback<T, PaymentKitError>) {
        promise.then({ value -> mainHandler.post { completion.onSuccess(value) } }, { error -> mainHandler.post { completion.onError(PaymentKitError.fromYSError(error)) } })
    }

    /** Google Pay tokens are not bound here: the host has no Google Pay (its stand-in answers none). */
    private val noPayBinding = object : PayBinding {
        override fun bindGooglePayToken(token: String, tokenId: String): Promise<GooglePayBindingInfo> = reject(YSError("Google Pay is not set up"))
    }

    /** The card backend's tokenization of card data and CVNs. */
    private val tokenizer: com.yandex.xplat.payment.sdk.TokenizationService by lazy {
        unnamed.TokenizationServiceFactory.create(bindModule, { diehardBackendApi }, { eventReporter }).get()
    }

    private companion object {
        const val SDK_VERSION = "6.12.5"
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
