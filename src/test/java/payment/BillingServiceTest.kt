/*
 * Exercises BillingService, BindingService, PaymentRequestSynchronizer, CoordinatorUseCaseImpl,
 * BindApiImpl and BindModule's encrypted binding against BillingBackendStandIn. Its start() gives
 * the base URL, and setUp resets it before each test. setUp builds a mobile API under
 * "mobpayment/" and a diehard API under "diehard/api/", shared with one serializer and one
 * Analytics by every service. Promises become Results through await, which blocks on a latch;
 * binding API callbacks, answered on the main thread, are drained by Answer. Tests then read
 * BillingBackendStandIn.requests, where each entry starts with the request's path and holds its
 * body after the first space, to show what was and was not sent.
 */
package payment

import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.common.JsonSerializer
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.NetworkIntermediate
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.Analytics
import com.yandex.xplat.payment.sdk.AuthIds
import com.yandex.xplat.payment.sdk.BillingService
import com.yandex.xplat.payment.sdk.BindingService
import com.yandex.xplat.payment.sdk.ClientPlatform
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.MobileBackendApi
import com.yandex.xplat.payment.sdk.MobileBackendErrorProcessor
import com.yandex.xplat.payment.sdk.NetworkService
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PaymentChallengeInfo
import com.yandex.xplat.payment.sdk.PaymentMethodsCompositeDecorator
import com.yandex.xplat.payment.sdk.PaymentPollingResult
import com.yandex.xplat.payment.sdk.PaymentRequestSynchronizer
import com.yandex.xplat.payment.sdk.PollingConfig
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag
import com.yandex.xplat.payment.sdk.TokenizeResponse
import com.yandex.xplat.payment.sdk.TokenizationService
import com.yandex.xplat.payment.sdk.IPaymentService
import com.yandex.xplat.payment.sdk.ChallengeSbp
import com.yandex.xplat.payment.sdk.ChallengeCvv
import com.yandex.payment.divkit.usecases.ConfirmationState
import com.yandex.payment.divkit.usecases.CoordinatorUseCaseImpl
import com.yandex.payment.divkit.usecases.mapToOldVersion
import com.yandex.payment.sdk.core.data.PaymentToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import unnamed.Outcome
import unnamed.PaymentResult
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.yandex.xplat.payment.sdk.Authorization
import android.net.Uri
import android.os.Looper
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.impl.bind.BindApiImpl
import com.yandex.payment.sdk.core.impl.bind.BindingModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.di.modules.BindModule
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import unnamed.BindCallbacks
import unnamed.BindingCallback
import unnamed.PaymentCallback
import unnamed.SbpRedirect
import unnamed.CardDetails
import unnamed.CardTokenizer
import unnamed.ChallengeInfo
import unnamed.PayerInfo
import unnamed.GooglePayBindingInfo
import unnamed.PayBinding
import unnamed.PayerToken
import unnamed.PaymentStateProvider
import unnamed.Promise
import unnamed.RedirectUrl
import unnamed.CardDataCipher
import unnamed.StringMapHolder
import unnamed.VerificationCallbacks

/**
 * P19: the cross-platform billing and binding services against the backends' stand-in. A payment
 * stays unpaid (its polling runs out) until the stand-in is told it is paid; the service pays only
 * after its payment is initialized and only for a payer it can reach by email.
 */
@RunWith(RobolectricTestRunner::class)
class BillingServiceTest {
    /**
     * One serializer shared by the networks and the binding service, so every request is encoded
     * the same way.
     */
    private val serializer = JsonSerializer()
    private val analytics = Analytics(emptyList(), StringMapHolder())
    /**
     * Rebuilt in setUp before each test, on the freshly reset backend.
     */
    private lateinit var mobile: MobileBackendApi
    private lateinit var diehard: DiehardBackendApi

    /**
     * No authorization: resolveAuthorization yields null and dropCurrentToken yields false.
     */
    private val noAuthorization = object : PaymentStateProvider {
        override fun resolveAuthorization(): Promise<Authorization?> = resolve(null)
        override fun dropCurrentToken(): Promise<Boolean> = resolve(false)
    }
    /**
     * Rejects every tokenize call. The CVN test passes a TokenizationService instead.
     */
    private val noTokenizer = object : CardTokenizer {
        override fun tokenizeCard(card: CardDetails, context: MapJsonItem): Promise<TokenizeResponse> = reject(YSError("no tokenizer"))
        override fun tokenizeCvn(cvn: String, context: MapJsonItem): Promise<TokenizeResponse> = reject(YSError("no tokenizer"))
    }
    /**
     * Challenge callbacks that do nothing, so a 3-D Secure page or challenge shown during a test
     * has no effect.
     */
    private val noChallenges = object : BindingCallback {
        override fun show3ds(uri: RedirectUrl) = Unit
        override fun hide3ds() = Unit
        override fun onChallengeInfo(challengeInfo: PaymentChallengeInfo) = Unit
    }
    private val noMobileChallenges = object : VerificationCallbacks {
        override fun showChallenge(challenge: ChallengeInfo) = Unit
        override fun hideChallenge(challengeType: String) = Unit
    }

    @Before
    fun setUp() {
        // reset runs before every test, so each one starts from the backend's initial state rather
        // than what an earlier test left.
        val base = BillingBackendStandIn.start()
        BillingBackendStandIn.reset()
        // Mobile API for "merchant-1" with no authorization provider token.
        mobile = MobileBackendApi.create(
            DefaultNetwork(URL(base + "mobpayment/"), serializer), serializer, "merchant-1", noAuthorization,
            ClientPlatform.android, "test", false, null, null, null, null, null, analytics, emptyList(),
        )
        // Its error processor resolves false for every error.
        diehard = DiehardBackendApi(NetworkService(NetworkIntermediate(DefaultNetwork(URL(base + "diehard/api/"), serializer), emptyList()), serializer, MobileBackendErrorProcessor { resolve(false) }))
    }

    /**
     * The payer token's "purchase-1" is the purchase that initialization returns and that tests
     * later mark paid. The pay binding rejects every call.
     */
    private fun billing(payer: Payer, tokenizer: CardTokenizer = noTokenizer) = BillingService(
        payer, ShowSbpTokensFlag.disabled, resolve(PayerToken("purchase-1", false, null)), diehard, mobile,
        object : PayBinding {
            override fun bindGooglePayToken(token: String, tokenId: String): Promise<GooglePayBindingInfo> = reject(YSError("no Google Pay"))
        },
        analytics, analytics, tokenizer, PollingConfig(600, 50),
    )

    /**
     * Turns a promise into a Result by blocking until either branch of `then` counts the latch
     * down. After 10 seconds without an answer the assertion fails with "no answer", so `result!!`
     * is reached only once a branch has set it.
     */
    private fun <T> await(promise: Promise<T>): Result<T> {
        val latch = CountDownLatch(1)
        var result: Result<T>? = null
        promise.then({ result = Result.success(it); latch.countDown() }, { result = Result.failure(it); latch.countDown() })
        assertTrue("no answer", latch.await(10, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun p19PaymentStaysUnpaidUntilTheBackendSaysPaid() {
        val service = billing(Payer("oauth", "payer@example.com", null, "uid-1", null, null))
        // Paying before initialization fails with a "not initialized" message.
        val early = await(service.cardPay("card-1", "", null, noChallenges, noMobileChallenges))
        assertTrue(early.exceptionOrNull()!!.message!!.contains("not initialized", ignoreCase = true))

        assertEquals("purchase-1", await(service.initialization(null, false, false)).getOrThrow().purchaseToken)
        val unpaid = await(service.cardPay("card-1", "", null, noChallenges, noMobileChallenges))
        // The backend has not been told the purchase is paid, so polling runs out and fails with
        // "Polling timed out".
        assertEquals("Polling timed out", unpaid.exceptionOrNull()!!.message)

        BillingBackendStandIn.markPaid("purchase-1")
        // The same call succeeds once "purchase-1" is marked paid.
        assertEquals(PaymentPollingResult.SUCCESS, await(service.cardPay("card-1", "", null, noChallenges, noMobileChallenges)).getOrThrow())
        // The card id travels in the diehard supply_payment_data request.
        assertTrue(BillingBackendStandIn.requests.any { it.startsWith("/diehard/api/supply_payment_data") && it.contains("card-1") })
    }

    @Test
    fun cvnIsTokenizedBeforeItIsSuppliedAndOneTheBackendRefusesIsNotSent() {
        // A real TokenizationService with request id "request-1" replaces the rejecting tokenizer.
        val service = billing(Payer("oauth", "payer@example.com", null, "uid-1", null, null), TokenizationService({ "request-1" }, diehard, analytics))
        await(service.initialization(null, false, false)).getOrThrow()
        await(service.supplyCvv("card-1", null, "123")).getOrThrow()
        // The CVN goes first to v2/tokenize, whose logged request contains "key-1".
        assertTrue(BillingBackendStandIn.requests.any { it.startsWith("/diehard/api/v2/tokenize") && it.contains("key-1") })
        // single() also proves exactly one supply request was made.
        val supply = BillingBackendStandIn.requests.single { it.startsWith("/mobpayment/v1/supply_payment_data") }
        // The supply request carries the cvn_token, never the raw "123".
        assertTrue(supply.contains("cvn_token") && !supply.contains("123"))

        // A two-digit CVN fails, and the count below stays 1, so nothing was supplied for it.
        assertTrue(await(service.supplyCvv("card-1", null, "12")).isFailure)
        assertEquals(1, BillingBackendStandIn.requests.count { it.startsWith("/mobpayment/v1/supply_payment_data") })
    }

    @Test
    fun coordinatorFollowsThePaymentUntilTheBackendSaysPaid() = runBlocking {
        // Polls "purchase-1" through IPaymentService with the rejecting tokenizer.
        val coordinator = CoordinatorUseCaseImpl(PaymentToken("purchase-1"), IPaymentService(mobile, analytics, noTokenizer, PollingConfig(600, 50)))
        // The first emission before payment is an Error carrying the timeout message.
        val unpaid = coordinator.startPolling().first() as Outcome.Error
        assertEquals("Polling timed out", unpaid.error!!.message)
        BillingBackendStandIn.markPaid("purchase-1")
        val paid = (coordinator.startPolling().first() as Outcome.Value).value as PaymentResult.Polling
        assertEquals(com.yandex.payment.sdk.core.data.PaymentPollingResult.SUCCESS, paid.result)
    }

    @Test
    fun challengesBecomeTheScreensResults() = runBlocking {
        // Four confirmation states go through mapToOldVersion. SBP becomes Sbp with its form URL
        // and qrc id, CVV becomes Challenge, the unknown type becomes Polling, and
        // ChallengeTypeRequired keeps its "3ds" type.
        val results = flowOf<Outcome<ConfirmationState>>(
            Outcome.Value(ConfirmationState.ChallengeRequired(ChallengeSbp("sbp_qr", "https://qr.example/form", "qrc-1"))),
            Outcome.Value(ConfirmationState.ChallengeRequired(ChallengeCvv())),
            Outcome.Value(ConfirmationState.ChallengeRequired(object : ChallengeInfo("unknown") {})),
            Outcome.Value(ConfirmationState.ChallengeTypeRequired("3ds")),
        ).mapToOldVersion().toList().map { (it as Outcome.Value).value }
        val sbp = results[0] as PaymentResult.Sbp
        assertEquals("https://qr.example/form" to "qrc-1", sbp.formUrl.toString() to sbp.qrcId)
        assertTrue(results[1] is PaymentResult.Challenge)
        // A challenge the screen does not know waits for processing rather than failing.
        assertEquals(com.yandex.payment.sdk.core.data.PaymentPollingResult.WAIT_FOR_PROCESSING, (results[2] as PaymentResult.Polling).result)
        // A required challenge type passes through as its name.
        assertEquals("3ds", (results[3] as PaymentResult.ChallengeType).challengeType)
    }

    @Test
    fun payerWithoutEmailCannotPay() {
        // A payer with no email and no uid.
        val service = billing(Payer("oauth", null, null, null, null, null))
        await(service.initialization(null, false, false)).getOrThrow()
        val result = await(service.tokenPay("card-1", null, noChallenges, noMobileChallenges))
        // The failure message names the missing email, and the check below shows no supply request
        // went out.
        assertTrue(result.exceptionOrNull()!!.message!!.contains("email", ignoreCase = true))
        assertTrue(BillingBackendStandIn.requests.none { it.startsWith("/diehard/api/supply_payment_data") })
    }

    @Test
    fun synchronizerPaysOnlyAfterTheInitItStarted() {
        val service = billing(Payer("oauth", "payer@example.com", null, "uid-1", null, null))
        // Marked paid first, so the synchronizer's payment succeeds on its first poll.
        BillingBackendStandIn.markPaid("purchase-1")
        val synchronizer = PaymentRequestSynchronizer(service, null, null, analytics, PaymentMethodsCompositeDecorator(), AuthIds(null, null, null), false)
        // No initialization call precedes this; the synchronizer runs it itself.
        assertEquals(PaymentPollingResult.SUCCESS, await(synchronizer.payWithSavedCard("card-1", "", null, noChallenges, noMobileChallenges)).getOrThrow())
        val settings = await(synchronizer.loadSettings()).getOrThrow()
        // The total comes from the backend's init reply.
        assertEquals("100.00", settings.total)
        // Google Pay is offered only when the reply asks for it and the host has Google Pay processing.
        assertTrue(!await(synchronizer.loadPaymentMethods()).getOrThrow().isGooglePayAvailable)
        // Exactly one init request: the settings and method loads reuse the one the payment
        // started.
        assertEquals(1, BillingBackendStandIn.requests.count { it.startsWith("/mobpayment/v1/init_payment") })
    }

    /**
     * A binding service whose card cipher rejects every request and whose tokenizer is the
     * rejecting one.
     */
    private fun bindingService() = BindingService(
        PayerInfo("oauth", "uid-1", "payer@example.com"), Merchant("merchant-1"), serializer,
        CardDataCipher { reject(YSError("no cipher")) }, noTokenizer, mobile, diehard, null, 225, false,
        analytics, analytics, { "request-1" }, PollingConfig(600, 50),
    )

    /** A completion the binding API answers on the main thread; answer() lets that thread run until it has. */
    private class Answer<T> : PaymentCallback<T, PaymentKitError> {
        // Set by onSuccess or onError; stays null while no callback has run.
        var value: Result<T>? = null
        override fun onSuccess(value: T) { this.value = Result.success(value) }
        override fun onError(error: PaymentKitError) { this.value = Result.failure(YSError(error.message)) }
        // Idles the main looper every 10 ms until a callback has set `value`, for at most 5000 ms.
        // It returns null on timeout, so a caller's `!!` fails the test.
        fun answer(): Result<T>? {
            val end = System.currentTimeMillis() + 5000
            while (value == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return value
        }
    }

    @Test
    fun bindingApiWaitsForTheBankAndAsksForOneCardFormAtATime() {
        val binding = bindingService()
        var forms = 0
        // Counts each request for a new card form; other callbacks do nothing.
        val api = BindApiImpl(BindingModel(binding), binding, object : BindCallbacks {
            override fun showNewCardForm() { forms++ }
            override fun onCompleted() = Unit
            override fun openUri(uri: Uri) = Unit
        })
        // The bank's form opens once; the bank never binds the token, so the binding fails when its polling runs out.
        val redirects = mutableListOf<SbpRedirect>()
        // The first SBP binding records every redirect the API hands out.
        val sbp = Answer<BoundSbpToken>()
        api.bindSbpToken("app://sbp-done", { redirects += it }, sbp)
        assertEquals("Polling timed out", sbp.answer()!!.exceptionOrNull()!!.message)
        // The one SBP binding the backend saw; its id appears in the redirect's qrc id as
        // "qrc-<id>".
        val first = BillingBackendStandIn.sbpBindings().single()
        assertEquals(listOf("qrc-$first"), redirects.map { it.qrcId })
        // A token the bank binds as a duplicate (the payer has one with it already) is not bound.
        val duplicate = Answer<BoundSbpToken>()
        // This redirect callback strips "qrc-" and tells the backend to bind that binding as a
        // duplicate.
        api.bindSbpToken("app://sbp-done", { BillingBackendStandIn.bindAsDuplicate(it.qrcId!!.removePrefix("qrc-")) }, duplicate)
        assertEquals("The SBP token is already bound (member bank-1)", duplicate.answer()!!.exceptionOrNull()!!.message)

        // While one new card waits for its form, a second request fails at once and asks for no form.
        api.bindNewCard(Answer())
        // The previous bindNewCard is still waiting for its form when this second one is made.
        val second = Answer<BoundCard>()
        api.bindNewCard(second)
        // The second request's error mentions "bindCompletion", and `forms` stays 1.
        assertTrue(second.answer()!!.exceptionOrNull()!!.message!!.contains("bindCompletion"))
        assertEquals(1, forms)
    }

    @Test
    fun bindingServiceBindsAndUnbindsACard() {
        val binding = bindingService()
        // Card number, expiry month and year, CVN, then a flag and UnknownBank.
        val card = NewCard("4111111111111111", "12", "30", "123", true, com.yandex.xplat.payment.sdk.BankName.UnknownBank)
        // bind, then unbind, are checked against the backend's own card store through hasCard.
        val bound = await(binding.bind(card)).getOrThrow()
        assertTrue(BillingBackendStandIn.hasCard(bound.cardId))
        await(binding.unbind(bound.cardId)).getOrThrow()
        assertTrue(!BillingBackendStandIn.hasCard(bound.cardId))
        // A card the backend does not hold cannot be unbound.
        assertTrue(await(binding.unbind(bound.cardId)).isFailure)
    }

    @Test
    fun encryptedBindingSendsOnlyTheCipheredCardAndEndsWithItsCheck() {
        // BindModule supplies a real card data cipher for LOCALTESTING and the binding service
        // wired to it.
        val module = BindModule()
        val cipher = module.createCardDataCipher(RuntimeEnvironment.getApplication(), LibraryBuildConfig(PaymentSdkEnvironment.LOCALTESTING))
        fun binding(payer: Payer) = module.provideBindingService(payer, Merchant("merchant-1"), "RUB", 225, false, PollingConfig(3000, 50),
            cipher, module.provideTokenizationService(diehard, analytics), mobile, diehard, analytics, analytics)
        // The same test card as above, now sent through the cipher.
        val card = NewCard("4111111111111111", "12", "30", "123", true, com.yandex.xplat.payment.sdk.BankName.UnknownBank)
        // Card data the cipher cannot read, and a payer with no OAuth token, send nothing.
        assertTrue(await(cipher.request("not a card")).isFailure)
        // A payer without an OAuth token fails to bind, and the check below shows no bind_card
        // request went out.
        assertTrue(await(binding(Payer(null, "payer@example.com", null, "uid-1", null, null)).bindNewCard(card, noChallenges)).isFailure)
        assertTrue(BillingBackendStandIn.requests.none { it.contains("bind_card") })

        // The backend reads the card with the key's private half; the verification is paid once it is asked for.
        val result = binding(Payer("oauth", "payer@example.com", null, "uid-1", null, null)).bindNewCard(card, noChallenges)
        // Watches the request log for up to 3000 ms. When verify_binding appears, it reads
        // binding_id from the JSON body after the first space and marks "verify-<id>" paid, so the
        // verification the binding checks for reads as paid.
        Thread {
            val end = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < end) {
                val verify = BillingBackendStandIn.requests.toList().firstOrNull { it.startsWith("/mobpayment/v1/verify_binding") }
                if (verify != null) return@Thread BillingBackendStandIn.markPaid("verify-" + org.json.JSONObject(verify.substringAfter(' ')).getString("binding_id"))
                Thread.sleep(20)
            }
        }.start()
        // Blocks until the binding started above ends, with the watcher thread answering its
        // verification meanwhile.
        val bound = await(result).getOrThrow()
        assertTrue(BillingBackendStandIn.hasCard(bound.cardId))
        val sent = BillingBackendStandIn.requests.single { it.startsWith("/diehard/api/bind_card") }
        // The logged bind_card request holds card_number_encrypted and neither the plain card
        // number nor the quoted CVN.
        assertTrue(sent.contains("card_number_encrypted") && !sent.contains("4111111111111111") && !sent.contains("\"123\""))
    }
}
