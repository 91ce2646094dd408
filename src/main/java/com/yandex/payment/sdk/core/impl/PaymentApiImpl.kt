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
import com.yandex.xplat.payment.sdk.IPaymentService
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
import unnamed.CardDetails
import unnamed.CardTokenizer
import unnamed.ChallengeInfo
import unnamed.ConfirmedBinding
import unnamed.EventReporter3
import unnamed.GooglePayHandler
import unnamed.MobileSavedMethodSupplyRequest
import unnamed.PaymentBackendSettings
import unnamed.PaymentCallback
import unnamed.PaymentCallbacks
import unnamed.PaymentEntries
import unnamed.PaymentEnvironment
import unnamed.PaymentFacade
import unnamed.PaymentMethodsFilters
import unnamed.PaymentStateProvider
import unnamed.Promise
import unnamed.QrcUriHandler
import unnamed.RequestInterceptor
import unnamed.SbpRedirect
import unnamed.SbpRedirectRequest
import unnamed.Credentials2
import unnamed.Requester2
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
    private val eventReporter: EventReporter3,
    private val additionalTokens: RequestInterceptor,
) : PaymentFacade {
    private val serializer = JsonSerializer()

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
            DefaultNetwork(URL(host(PaymentBackendSettings.mobpaymentUrl)), serializer),
            serializer, merchant.id, authorization, ClientPlatform.android, SDK_VERSION, forceCvv,
            passportToken, partition, null, null, null, eventReporter, listOf(additionalTokens),
        )
    }

    private val diehardBackendApi: DiehardBackendApi by lazy {
        val network = NetworkIntermediate(DefaultNetwork(URL(host(PaymentBackendSettings.diehardUrl)), serializer), listOf(additionalTokens))
        DiehardBackendApi(NetworkService(network, serializer, MobileBackendErrorProcessor { resolve(false) }))
    }

    /**
     * The card and SBP token binding service of the cross-platform layer. The card data cipher that
     * encrypted binding needs is not held here: binding a new card goes through the bind card screen.
     */
    private val bindingService: BindingService by lazy {
        BindingService(
            Credentials2(payer.oauthToken, payer.uid, payer.email), merchant, serializer,
            Requester2 { reject(YSError("Card data encryption is done by the bind card screen")) },
            noTokenizer, mobileBackendApi, diehardBackendApi, currencyCode, regionId, useVerificationStatusPolling,
            eventReporter, eventConfigProvider, { java.util.UUID.randomUUID().toString() },
            PollingConfig(PaymentBackendSettings.pollingIntervalMs, PaymentBackendSettings.pollingTimeoutMs),
        )
    }

    /** The mobile backend client, or null while no backend host is set. */
    fun backendApi(): MobileBackendApi? = if (PaymentBackendSettings.mobpaymentUrl == null) null else mobileBackendApi

    private fun host(url: String?): String =
        url ?: throw YSError("No payment backend host is set for $environment")

    private fun showSbpTokens() =
        if (paymentMethodsFilter.sbpEnabled) ShowSbpTokensFlag.enabled else ShowSbpTokensFlag.disabled

    override fun getPaymentMethods(): Promise<List<PaymentMethod>> =
        safely {
            RawPaymentMethodsProvider(mobileBackendApi, showSbpTokens(), eventReporter, PaymentMethodsCompositeDecorator())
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

    override fun payWithToken(paymentToken: PaymentToken, orderInfo: OrderInfo, isCredit: Boolean, completion: PaymentCallback<PaymentFacade.PaymentProcess, PaymentKitError>) {
        val params = MapJsonItem().putString("order_id", orderInfo.orderId).putStringOptional("order_tag", orderInfo.orderTag)
        val request = unnamed.InitPaymentRequest(paymentToken.value, payer.email, isCredit, showSbpTokens(), params, false)
        deliver(safely { mobileBackendApi.initializePayment(request) }.map { PaymentProcessImpl(it) as PaymentFacade.PaymentProcess }, completion)
    }

    /** One started payment: pays it with a method and waits for the backend's final status. */
    private inner class PaymentProcessImpl(private val init: InitPaymentResponse) : PaymentFacade.PaymentProcess {
        private var service: IPaymentService? = null
        private var qrcHandler: QrcUriHandler? = null

        override fun cancel() {
            service = null
        }

        override fun payWithMethod(method: PaymentMethod, overrideUserEmail: String?, completion: PaymentCallback<PaymentPollingResult, PaymentKitError>) {
            val methodId = when (method) {
                is PaymentMethod.Card -> method.id
                is PaymentMethod.SbpToken -> method.id
                is PaymentMethod.YandexBank -> method.id
                PaymentMethod.Sbp -> "sbp_qr"
                PaymentMethod.Cash -> "cash"
                else -> return deliver(reject(YSError("$method needs its own screen to pay")), completion)
            }
            val polling = IPaymentService(mobileBackendApi, eventReporter, noTokenizer, PollingConfig(PaymentBackendSettings.pollingIntervalMs, PaymentBackendSettings.pollingTimeoutMs))
            service = polling
            val email = overrideUserEmail ?: payer.email
            val result = safely {
                mobileBackendApi.supply(MobileSavedMethodSupplyRequest(init.purchaseToken, methodId, email)).flatMap {
                    polling.performPaymentPolling(init.purchaseToken, object : VerificationCallbacks {
                        override fun showChallenge(challenge: ChallengeInfo) {
                            val url = (challenge as? com.yandex.xplat.payment.sdk.Challenge3ds)?.redirectUrl
                                ?: (challenge as? com.yandex.xplat.payment.sdk.ChallengeSbp)?.formUrl
                            if (url != null) mainHandler.post { callbacks.show3ds(Uri.parse(url)) }
                        }

                        override fun hideChallenge(challengeType: String) {
                            mainHandler.post { callbacks.hide3ds() }
                        }
                    })
                }
            }.map { if (it == com.yandex.xplat.payment.sdk.PaymentPollingResult.SUCCESS) PaymentPollingResult.SUCCESS else PaymentPollingResult.WAIT_FOR_PROCESSING }
            deliver(result, completion)
        }

        override fun setHandler(handler: QrcUriHandler?) {
            qrcHandler = handler
        }

        override fun getPaymentMethods(): List<PaymentMethod> = emptyList()

        override fun getPaymentSettings(): PaymentSettings = PaymentSettings(init.amount, init.currency, init.licenseUrl, init.acquirer)

        override fun isCardBound(cardId: CardId): Boolean = false
    }

    private val cardBindingApi = object : PaymentFacade.CardBindingApi {
        override fun cancel() = Unit

        override fun bindCard(cardId: CardId, completion: PaymentCallback<BoundCard, PaymentKitError>) =
            deliver(reject(YSError("Binding a saved card needs the bind card screen")), completion)

        override fun bindNewCard(completion: PaymentCallback<BoundCard, PaymentKitError>) =
            deliver(reject(YSError("Binding a new card needs the bind card screen")), completion)

        override fun confirmBinding(tokenId: String, verificationId: String, completion: PaymentCallback<ConfirmedBinding, PaymentKitError>) =
            deliver(safely { mobileBackendApi.verifySbpPayment(SbpVerifyRequest(tokenId, verificationId, "", ChallengeMethod.smsChallenge, false)) }
                .flatMap { if (it.status == "success") resolve(ConfirmedBinding(tokenId)) else reject(YSError("Binding not confirmed: ${it.status}")) }, completion)

        override fun unbindCard(cardId: CardId, completion: PaymentCallback<Unit, PaymentKitError>) =
            deliver(safely { bindingService.unbind(cardId.value) }, completion)

        override fun bindSbpToken(redirectUrl: String, sbpHandler: (SbpRedirect) -> Unit, completion: PaymentCallback<BoundSbpToken, PaymentKitError>) =
            deliver(safely { mobileBackendApi.bindSbpToken(SbpRedirectRequest(redirectUrl)) }.map {
                mainHandler.post { sbpHandler(SbpRedirect(Uri.parse(it.formUrl), it.qrcId)) }
                BoundSbpToken(it.tokenId)
            }, completion)

        override fun unbindSbpToken(tokenId: String, completion: PaymentCallback<Unit, PaymentKitError>) =
            deliver(safely { bindingService.fetchStatus(tokenId) }
                .flatMap { if (it.status == "success") resolve(Unit) else reject(YSError("SBP token not unbound: ${it.status}")) }, completion)

        override fun submitSbpChallenge(tokenId: String, verificationId: String, guess: String, method: SbpChallengeInfo.SbpChallengeMethod, completion: PaymentCallback<SbpChallengeResultInfo, PaymentKitError>) {
            val challenge = if (method == SbpChallengeInfo.SbpChallengeMethod.SmsChallenge) ChallengeMethod.smsChallenge else ChallengeMethod.pushChallenge
            deliver(safely { mobileBackendApi.verifySbpPayment(SbpVerifyRequest(tokenId, verificationId, guess, challenge, false)) }
                .map { SbpChallengeResultInfo(it.status) }, completion)
        }
    }

    override fun getCardBindingApi(): PaymentFacade.CardBindingApi = cardBindingApi

    override fun getGooglePayTokenProvider(): PaymentFacade.GooglePayTokenProvider = object : PaymentFacade.GooglePayTokenProvider {
        override fun requestGooglePayToken(orderDetails: com.yandex.payment.sdk.core.data.OrderDetails, completion: PaymentCallback<com.yandex.payment.sdk.core.data.GooglePayToken, PaymentKitError>) {
            val handler = googlePayHandler
            if (handler == null) deliver(reject(YSError("Google Pay is not set up")), completion) else handler.requestToken(orderDetails, completion)
        }
    }

    override fun loadStoredCards(completion: PaymentCallback<List<PaymentEntries.Stored>, PaymentKitError>) =
        deliver(getPaymentMethods().map { list -> list.filter { it is PaymentMethod.Card }.map { PaymentEntries.Stored(it) } }, completion)

    override fun loadBoundCards(completion: PaymentCallback<List<PaymentEntries.Bound>, PaymentKitError>) =
        deliver(getPaymentMethods().map { list -> list.filterIsInstance<PaymentMethod.Card>().map { PaymentEntries.Bound(it.id, it.account) } }, completion)

    override fun loadSbpTokens(completion: PaymentCallback<List<PaymentEntries.Bound>, PaymentKitError>) =
        deliver(getPaymentMethods().map { list -> list.filterIsInstance<PaymentMethod.SbpToken>().map { PaymentEntries.Bound(it.id, it.memberId.orEmpty()) } }, completion)

    /** Runs a backend call; a failure to even start it (e.g. no host set) becomes a rejected promise. */
    private fun <T> safely(call: () -> Promise<T>): Promise<T> =
        try {
            call()
        } catch (e: YSError) {
            reject(e)
        }

    private fun <T> deliver(promise: Promise<T>, completion: PaymentCallback<T, PaymentKitError>) {
        promise.then({ value -> mainHandler.post { completion.onSuccess(value) } }, { error -> mainHandler.post { completion.onFailure(PaymentKitError.fromYSError(error)) } })
    }

    private val noTokenizer = object : CardTokenizer {
        override fun tokenizeCard(card: CardDetails, context: MapJsonItem): Promise<TokenizeResponse> = reject(YSError("Card tokenization is done by the bind card screen"))
        override fun tokenizeCvn(cvn: String, context: MapJsonItem): Promise<TokenizeResponse> = reject(YSError("CVN tokenization is done by the payment screen"))
    }

    private companion object {
        const val SDK_VERSION = "6.12.5"
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
