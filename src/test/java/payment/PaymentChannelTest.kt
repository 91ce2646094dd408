/*
 * Drives the payment plugin's method channel from a Dart test driver on the Flutter engine the app
 * cached, against BillingBackendStandIn, whose state each test sets before acting. setUp starts
 * and resets that backend, adds one Visa card, shortens payment polling, and makes sure the cached
 * engine carries the plugin. Tests that open a screen follow one order. open() invokes the method
 * and waits for the host to start SplashActivity, builds the splash, and waits for it to start the
 * SDK screen. screen() builds that screen. finish() passes the screen's result to the splash and
 * the splash's result to the host, and replyOf() then waits for the Dart reply. runFor() is the
 * shared wait: it idles the main looper in 50 ms steps until a wall-clock deadline.
 */
package payment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.yandex.payment.sdk.ui.BaseActivity
import com.yandex.payment.sdk.ui.SplashActivity
import com.yandex.payment.sdk.ui.bind.BindCardActivity
import com.yandex.payment.sdk.ui.payment.PaymentActivity
import com.yandex.payment.sdk.ui.payment.sbp.BindSbpActivity
import com.yandex.payment.sdk.ui.preselect.PreselectActivity
import host.Dart
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import com.yandex.xplat.xflags.FlagRegistry
import unnamed.PaymentBackendSettings

/**
 * The payment jobs P1-P11 as Dart reaches them: the app starts, its cached engine carries the
 * payment plugin, Dart calls flutter_yx_payment/handler, the SDK screens run on the payment
 * backend's stand-in, and the answers come back on the channel.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentChannelTest {
    /**
     * Taken from the engine cache in every setUp, because it exists only once the application has
     * cached it.
     */
    private lateinit var engine: FlutterEngine
    private lateinit var dart: Dart

    @Before
    fun setUp() {
        // start, then reset before addCard, so every test begins from a reset backend that holds
        // card-1.
        BillingBackendStandIn.start()
        BillingBackendStandIn.reset()
        BillingBackendStandIn.addCard("card-1", "411111****1111", "Visa")
        // Polls every 100 ms for at most 1500 ms, so a payment the backend never marks paid ends
        // quickly. Tests that must keep a screen open raise pollingTimeoutMs to 60_000, and this
        // line sets it back for the next test.
        PaymentBackendSettings.pollingIntervalMs = 100
        PaymentBackendSettings.pollingTimeoutMs = 1500
        engine = engine()
        dart = Dart(engine)
    }

    /**
     * The engine the Application cached. GeneratedPluginRegistrant adds the payment plugin to it;
     * while the registrant is not in the build (other parts' plugins pending), the plugin is added
     * here the same way.
     */
    private fun engine(): FlutterEngine {
        // Fails the test at once if the application did not put an engine under ENGINE_ID.
        val engine = FlutterEngineCache.getInstance().get(ENGINE_ID) ?: error("The app did not cache its Flutter engine")
        // Added only when absent, so later setUp calls on the same cached engine do not register
        // the plugin twice.
        if (!engine.plugins.has(unnamed.PaymentPlugin::class.java)) engine.plugins.add(unnamed.PaymentPlugin())
        return engine
    }

    /**
     * Each call builds a new MainActivity. A test that opens several flows keeps one host, so each
     * splash result returns to the activity that started it.
     */
    private fun host(): Activity = hostActivity()

    /**
     * Synchronous form: it returns the Dart.Reply for the call.
     */
    private fun call(method: String, arguments: Any? = null) = dart.call(CHANNEL, method, arguments)

    /**
     * init_sdk with CONFIG must answer Success carrying null. Tests call it again to set the SDK
     * up anew, as p8 does after changing the backend address.
     */
    private fun initSdk() = assertEquals(Dart.Reply.Success(null), call("init_sdk", CONFIG))

    /** Lets the main looper run, its clock moving, until done() (the splash screen waits on a timer). */
    private fun runFor(ms: Long, done: () -> Boolean) {
        // The deadline is real time. Each pass also moves the looper's own clock by 50 ms, so a
        // timer fires even though the sleep below is only 10 ms.
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Keeps both start requests and the splash, so finish() can send results back along the same
     * chain.
     */
    private class Flow(val host: Activity, val splashRequest: ShadowActivity.IntentForResult, val splash: Activity, val screenRequest: ShadowActivity.IntentForResult)

    /** Dart's call starts the SDK's splash screen for a result; the splash opens the real screen. */
    private fun open(host: Activity, method: String, arguments: Any?, onReply: (Dart.Reply) -> Unit): Flow {
        /**
         * invoke returns at once. The reply comes later through onReply, once finish() has
         * delivered the screen's result to the host.
         */
        dart.invoke(CHANNEL, method, arguments, onReply)
        /**
         * peek leaves the start in the queue, and the next line takes it.
         */
        runFor(15000) { shadowOf(host).peekNextStartedActivityForResult() != null }
        val splashRequest = shadowOf(host).nextStartedActivityForResult
        assertEquals(SplashActivity::class.java.name, splashRequest.intent.component!!.className)
        /**
         * setup() takes the splash through create, start and resume. The splash then starts the
         * real screen after its timer, which the wait below covers.
         */
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashRequest.intent).setup().get()
        runFor(15000) { shadowOf(splash).peekNextStartedActivityForResult() != null }
        return Flow(host, splashRequest, splash, shadowOf(splash).nextStartedActivityForResult)
    }

    /** The screen's result goes back through the splash to the app's activity, and so to Dart. */
    private fun finish(flow: Flow, screen: Activity) {
        // The screen must finish itself first; its result code and intent are then read from its
        // shadow.
        runFor(15000) { screen.isFinishing }
        // Delivered under the intent the splash used to start the screen, so the splash matches
        // the result to its own request.
        shadowOf(flow.splash).receiveResult(flow.screenRequest.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        runFor(15000) { flow.splash.isFinishing }
        // The host receives the splash's result. The plugin's answer to Dart goes out from there.
        shadowOf(flow.host).receiveResult(flow.splashRequest.intent, shadowOf(flow.splash).resultCode, shadowOf(flow.splash).resultIntent)
    }

    private fun <T : Activity> screen(flow: Flow, type: Class<T>): T {
        // Fails early if the splash started a different screen than the test expects.
        assertEquals(type.name, flow.screenRequest.intent.component!!.className)
        return Robolectric.buildActivity(type, flow.screenRequest.intent).setup().get()
    }

    /**
     * The lambda lets each poll read the test's current reply variable. The casts fail if the
     * reply was an error or its value is not a map.
     */
    private fun replyOf(reply: () -> Dart.Reply?): Map<*, *> {
        runFor(15000) { reply() != null }
        return (reply() as Dart.Reply.Success).value as Map<*, *>
    }

    @Test
    fun p1ChannelAnswersOnlyItsMethods() {
        // Before init_sdk, a known method answers UNINITIALIZED, while an unknown one gets
        // NotImplemented.
        assertEquals("UNINITIALIZED", (call("get_payment_methods") as Dart.Reply.Error).code)
        assertEquals(Dart.Reply.NotImplemented, call("no_such_method"))
    }

    @Test
    fun p2InitSdkChecksItsArguments() {
        // A non-map argument is refused outright. The later initSdk shows the channel still
        // accepts a valid config afterwards.
        assertEquals("PARSE_ARGUMENTS", (call("init_sdk", "not a map") as Dart.Reply.Error).code)
        initSdk()
    }

    /** The launcher's method filter reaches the method list: its fifth switch leaves the saved cards out. */
    @Test
    fun p2InitSdkFilterHidesSavedCards() {
        // Adding a pair to a map gives a new map, so CONFIG keeps its settings for the other
        // tests.
        val settings = (CONFIG["paymentKitSettings"] as Map<*, *>) + ("fifthFilterValue" to true)
        assertEquals(Dart.Reply.Success(null), call("init_sdk", CONFIG + ("paymentKitSettings" to settings)))
        val methods = ((call("get_payment_methods") as Dart.Reply.Success).value as Map<*, *>)["paymentMethods"] as List<*>
        // Only newCard remains, while p8 finds card-1 in the list without this switch.
        assertEquals(listOf("newCard"), methods.map { (it as Map<*, *>)["type"] })
    }

    @Test
    fun p12PayerWithTokenButNoUidIsRefused() {
        // The payer has a token but no uid. init_sdk answers EMPTY_ARGUMENTS, and the SDK stays
        // uninitialized.
        val config = CONFIG + ("paymentKitEnvironment" to "debug") + ("paymentKitSettings" to mapOf(
            "payer" to mapOf("googlePayToken" to "oauth-token", "email" to "payer@example.com"),
            "merchant" to mapOf("id" to "merchant-1"),
        ))
        assertEquals("EMPTY_ARGUMENTS", (call("init_sdk", config) as Dart.Reply.Error).code)
        assertEquals("UNINITIALIZED", (call("get_payment_methods") as Dart.Reply.Error).code)
    }

    @Test
    fun p3PaymentStaysUnpaidUntilTheBackendHasIt() {
        initSdk()
        val host = host()
        // sbp without a token is refused at once, before any screen opens.
        assertEquals("PARSE_ARGUMENTS", (call("present_payment_controller", mapOf("paymentOption" to "sbp")) as Dart.Reply.Error).code)
        var reply: Dart.Reply? = null
        // purchase-1 is never marked paid, so polling ends after the 1500 ms limit and the answer
        // is failed.
        var flow = open(host, "present_payment_controller", mapOf("token" to "purchase-1")) { reply = it }
        finish(flow, screen(flow, PaymentActivity::class.java))
        val unpaid = replyOf { reply }
        assertEquals("failed", unpaid["status"])

        // Marked paid before the screen opens, so polling can find it.
        BillingBackendStandIn.markPaid("purchase-2")
        // Cleared so replyOf waits for the new answer instead of reading the first one.
        reply = null
        flow = open(host, "present_payment_controller", mapOf("token" to "purchase-2")) { reply = it }
        finish(flow, screen(flow, PaymentActivity::class.java))
        assertEquals("success", replyOf { reply }["status"])
    }

    @Test
    fun p14ThreeDsPageOpensWhileTheIssuerAsksForIt() {
        initSdk()
        // Long limit so the payment stays pending while the test inspects the 3-DS page.
        PaymentBackendSettings.pollingTimeoutMs = 60_000
        BillingBackendStandIn.require3ds("purchase-5")
        val host = host()
        var reply: Dart.Reply? = null
        val flow = open(host, "present_payment_controller", mapOf("token" to "purchase-5")) { reply = it }
        val screen = screen(flow, PaymentActivity::class.java) as PaymentActivity
        // The page arrives as a fragment only after the backend asks for 3-DS, so the test waits
        // for it.
        runFor(15000) { screen.supportFragmentManager.fragments.isNotEmpty() }
        val page = screen.supportFragmentManager.fragments.single().view as android.webkit.WebView
        // The loaded address must be exactly the one the backend gave for purchase-5.
        assertEquals(BillingBackendStandIn.threeDsPage("purchase-5"), shadowOf(page).lastLoadedUrl)
        BillingBackendStandIn.markPaid("purchase-5")
        finish(flow, screen)
        assertEquals("success", replyOf { reply }["status"])
        // Once the payment ends, the page's fragment is removed.
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())

        // An issuer's page that is no web address is not opened: the payment fails.
        BillingBackendStandIn.require3ds("purchase-6", "no-page")
        // Cleared so the second flow's answer is read, not purchase-5's success.
        reply = null
        val bad = open(host, "present_payment_controller", mapOf("token" to "purchase-6")) { reply = it }
        val badScreen = screen(bad, PaymentActivity::class.java) as PaymentActivity
        finish(bad, badScreen)
        assertEquals("failed", replyOf { reply }["status"])
        assertTrue(badScreen.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun p3SbpPaymentListsTheBanksAndOpensThePickedBanksApp() {
        // Two directory entries. The schema of each is the scheme the payment link opens under,
        // and the bank name is the row's text.
        BillingBackendStandIn.setNspkMembers("qr", listOf(
            org.json.JSONObject().put("schema", "bank100000000001").put("bank_name", "Bank One").put("logo_url", "https://banks.example/1.png"),
            org.json.JSONObject().put("schema", "bank100000000002").put("bank_name", "Bank Two").put("logo_url", "https://banks.example/2.png"),
        ))
        initSdk()
        // Long limit so the bank list stays up until the test pays.
        PaymentBackendSettings.pollingTimeoutMs = 60_000
        var reply: Dart.Reply? = null
        val flow = open(host(), "present_payment_controller", mapOf("token" to "purchase-7", "paymentOption" to "sbp")) { reply = it }
        val screen = screen(flow, PaymentActivity::class.java)
        // No bank's app is on the device, so the screen lists the directory's banks.
        fun rows(): List<TextView> {
            // Empty while the list view is not inflated yet, so the wait treats a missing view as
            // zero rows.
            val list = screen.findViewById<android.view.ViewGroup>(com.yango.driver.beta.R.id.bank_list) ?: return emptyList()
            return (0 until list.childCount).map { list.getChildAt(it) as TextView }
        }
        runFor(15_000) { rows().size == 2 }
        assertEquals(listOf("Bank One", "Bank Two"), rows().map { it.text.toString() })

        // The second row, Bank Two.
        rows()[1].performClick()
        var opened: Intent? = null
        // Keeps the first ACTION_VIEW start it sees. Other starts are taken from the queue and
        // skipped, and a null from an empty queue keeps the earlier value.
        runFor(15_000) { opened = shadowOf(screen).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: opened; opened != null }
        // The payment's link, opened in the picked bank's app (its scheme).
        assertEquals("bank100000000002://qr.nspk.example/pay/purchase-7", opened?.dataString)
        // Opening the bank's app does not end the screen; it still waits for the payment.
        assertTrue(!screen.isFinishing)

        BillingBackendStandIn.markPaid("purchase-7")
        finish(flow, screen)
        val answer = replyOf { reply }
        assertEquals("success", answer["status"])
        // The answer names the bank the user picked.
        assertEquals("Bank Two", answer["selectedSbpBank"])
    }

    @Test
    fun p4SelectAndPayOpensTheMethodListAndReportsThePick() {
        initSdk()
        val events = mutableListOf<Dart.Event>()
        // Picks made on the screen arrive on this event channel, separately from the method's
        // reply.
        dart.listen(EVENTS) { events += it }
        // A string argument is refused with INVALID_ARGUMENTS; the real call below passes null.
        assertEquals("INVALID_ARGUMENTS", (call("present_select_and_pay_controller", "card-1") as Dart.Reply.Error).code)
        var reply: Dart.Reply? = null
        val flow = open(host(), "present_select_and_pay_controller", null) { reply = it }
        val screen = screen(flow, PreselectActivity::class.java)
        runFor(15000) { screen.methodViews().isNotEmpty() }
        screen.methodViews().first().performClick()
        // The pick reaches the event channel before the screen finishes.
        runFor(15000) { events.isNotEmpty() }
        finish(flow, screen)
        assertEquals("success", replyOf { reply }["status"])
        val event = (events.first() as Dart.Event.Success).value as Map<*, *>
        // card-1 is the only saved card that setUp added.
        assertEquals("card-1", (event["paymentMethod"] as Map<*, *>)["id"])
    }

    @Test
    fun p5SelectOnlyAnswersThePickedMethod() {
        initSdk()
        var reply: Dart.Reply? = null
        val flow = open(host(), "present_select_controller", null) { reply = it }
        // A second present call while the first flow is still open is refused.
        assertEquals("ACTIVITY_ALREADY_STARTED", (call("present_select_controller") as Dart.Reply.Error).code)
        val screen = screen(flow, PreselectActivity::class.java)
        // The rows appear only after the methods load from the backend.
        runFor(15000) { screen.methodViews().isNotEmpty() }
        // The user picks the card by what its row shows: its payment system and masked number.
        screen.methodViews().single { it.text.toString() == "Visa 411111****1111" }.performClick()
        finish(flow, screen)
        val answer = replyOf { reply }
        assertEquals("success", answer["status"])
        assertEquals("card-1", (answer["paymentMethod"] as Map<*, *>)["id"])
    }

    @Test
    fun p6BindSbpOpensTheBankFormAndBindsAToken() {
        initSdk()
        val host = host()
        var reply: Dart.Reply? = null
        // The argument is the address the bank returns to after binding.
        val flow = open(host, "present_bind_sbp_payment_controller", "app://sbp-done") { reply = it }
        val screen = screen(flow, BindSbpActivity::class.java)
        var opened: Intent? = null
        runFor(15000) { opened = shadowOf(screen).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: opened; opened != null }
        // The bank form's address ends with the id of the single binding the backend recorded.
        assertEquals("https://qr.nspk.example/bind/" + BillingBackendStandIn.sbpBindings().single(), opened?.dataString)
        // The bank's form is open; the binding waits until the bank has bound the token.
        runFor(500) { screen.isFinishing }
        assertTrue(!screen.isFinishing)
        val first = BillingBackendStandIn.sbpBindings().single()
        // Completing the binding on the backend by its id lets the screen finish with success.
        BillingBackendStandIn.markPaid(first)
        finish(flow, screen)
        assertEquals("success", replyOf { reply }["status"])

        // The bank binds the next token as a duplicate (the payer has one with it already): the binding fails.
        reply = null
        // Robolectric keeps every start in one list, the bank's form too: cleared, so the next flow reads its own.
        while (shadowOf(host).nextStartedActivityForResult != null) Unit
        val again = open(host, "present_bind_sbp_payment_controller", "app://sbp-done") { reply = it }
        val second = screen(again, BindSbpActivity::class.java)
        // The second flow creates another binding. Waiting for two makes sure it exists before it
        // is picked out.
        runFor(15000) { BillingBackendStandIn.sbpBindings().size == 2 }
        // Removing the first id from the list leaves the new binding.
        BillingBackendStandIn.bindAsDuplicate((BillingBackendStandIn.sbpBindings() - first).single())
        finish(again, second)
        assertEquals("failed", replyOf { reply }["status"])
    }

    @Test
    fun p7BindCardChecksTheEntryThenBinds() {
        initSdk()
        var reply: Dart.Reply? = null
        val flow = open(host(), "present_card_bind_with_verify_controller", null) { reply = it }
        val screen = screen(flow, BindCardActivity::class.java)
        // Differs from the accepted number below only in its last digit. The check rejects it,
        // shows the error and keeps the screen open.
        screen.numberInput.setText("4111111111111112")
        screen.expiryInput.setText("12/30")
        screen.cvvInput.setText("123")
        screen.bindButton.performClick()
        assertEquals("Invalid card number", screen.errorView.text.toString())
        assertTrue(!screen.isFinishing)

        // Expiry and CVV keep the values already typed; only the number is replaced.
        screen.numberInput.setText("4111111111111111")
        screen.bindButton.performClick()
        finish(flow, screen)
        val answer = replyOf { reply }
        assertEquals("success", answer["status"])
        // The answered card id must now exist on the backend.
        assertTrue(BillingBackendStandIn.hasCard(answer["cardId"] as String))
    }

    @Test
    fun p7ResultOfAnotherRequestLeavesTheBindReplyWaiting() {
        initSdk()
        var reply: Dart.Reply? = null
        val flow = open(host(), "present_card_bind_with_verify_controller", null) { reply = it }
        // The host's own screen answers under a request code the plugin does not use.
        shadowOf(flow.host).callOnActivityResult(4242, Activity.RESULT_CANCELED, null)
        val screen = screen(flow, BindCardActivity::class.java)
        screen.numberInput.setText("4111111111111111")
        screen.expiryInput.setText("12/30")
        screen.cvvInput.setText("123")
        screen.bindButton.performClick()
        finish(flow, screen)
        assertEquals("success", replyOf { reply }["status"])
    }

    @Test
    fun p15NfcCardReadFillsTheBindForm() {
        initSdk()
        var reply: Dart.Reply? = null
        val flow = open(host(), "present_card_bind_with_verify_controller", null) { reply = it }
        val screen = screen(flow, BindCardActivity::class.java)
        // The bind form holds exactly one fragment, the card scanner; single() fails otherwise.
        val scanner = screen.supportFragmentManager.fragments.single()
        // The private getNfcController is called by reflection with access forced, so renaming it
        // breaks this test.
        val controller = scanner.javaClass.getDeclaredMethod("getNfcController").let { it.isAccessible = true; it.invoke(scanner) }
        // The device's reader hands the tapped card to the controller; a tag that is no payment card
        // (it answers "file not found") fills nothing.
        val tapped = controller.javaClass.getMethod("onCardTapped", unnamed.IsoDepTransceiver::class.java)
        val notACard = object : unnamed.IsoDepTransceiver { override fun transceive(isoDepData: ByteArray) = byteArrayOf(0x6A, 0x82.toByte()) }
        assertEquals(null, tapped.invoke(controller, notACard))
        assertTrue(screen.numberInput.text.isEmpty())
        // The expiry is passed as 3012 and shown as 12/30, so the reader's year-first order is
        // turned into month/year.
        tapped.invoke(controller, NfcCardStandIn("4111111111111111", "3012"))
        // The scanner hands the result on through the main thread's queue.
        runFor(15000) { screen.numberInput.text.isNotEmpty() && screen.expiryInput.text.isNotEmpty() }
        assertEquals("4111111111111111", screen.numberInput.text.toString())
        assertEquals("12/30", screen.expiryInput.text.toString())
        screen.cvvInput.setText("123")
        screen.bindButton.performClick()
        finish(flow, screen)
        assertEquals("success", replyOf { reply }["status"])
    }

    @Test
    fun p15BindFormWithItsScannerSurvivesRecreation() {
        initSdk()
        val flow = open(host(), "present_card_bind_with_verify_controller", null) { }
        // recreate() destroys and rebuilds the activity. Exactly one fragment afterwards means the
        // scanner was restored, not added a second time.
        val screen = Robolectric.buildActivity(BindCardActivity::class.java, flow.screenRequest.intent).setup().recreate().get()
        assertEquals(1, screen.supportFragmentManager.fragments.size)
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun p8PaymentMethodsComeFromTheBackend() {
        initSdk()
        val methods = ((call("get_payment_methods") as Dart.Reply.Success).value as Map<*, *>)["paymentMethods"] as List<*>
        // The saved card from setUp comes first, followed by one entry that has no id.
        assertEquals(listOf("card-1", null), methods.map { (it as Map<*, *>)["id"] })
        // Set up with a backend address where no server answers: the answer carries the fetch's error, no methods.
        PaymentBackendSettings.mobpaymentUrl = "http://localhost:1/"
        // init_sdk is called again after the address change, before the fetch.
        initSdk()
        val failed = (call("get_payment_methods") as Dart.Reply.Success).value as Map<*, *>
        // The reply is still Success; the failure shows only as a missing list and an error field.
        assertEquals(null, failed["paymentMethods"])
        assertNotNull(failed["error"])
    }

    @Test
    fun p9ContinuePaymentOpensTheSelectionWithTheToken() {
        initSdk()
        val host = host()
        // continue_payment answers at once and starts the selection screen directly, not for a
        // result.
        assertEquals(Dart.Reply.Success(null), call("continue_payment", mapOf("trustPurchaseToken" to "purchase-3", "orderId" to "order-3")))
        val started = shadowOf(host).nextStartedActivity
        // EXTRA_CLASS_NAME names the screen to open, and the payment token rides along in
        // EXTRA_PAYMENT_TOKEN.
        assertEquals(PreselectActivity::class.java, started.getSerializableExtra(BaseActivity.EXTRA_CLASS_NAME))
        assertNotNull(started.getParcelableExtra<com.yandex.payment.sdk.core.data.PaymentToken>(BaseActivity.EXTRA_PAYMENT_TOKEN))
        // Without trustPurchaseToken, the call is refused.
        assertEquals("INVALID_ARGUMENTS", (call("continue_payment", mapOf("orderId" to "order-3")) as Dart.Reply.Error).code)
    }

    @Test
    fun p10UnbindCardRemovesItOnce() {
        initSdk()
        assertEquals("success", ((call("unbind_card", mapOf("cardId" to "card-1")) as Dart.Reply.Success).value as Map<*, *>)["status"])
        assertTrue(!BillingBackendStandIn.hasCard("card-1"))
        // The card is already gone, so a second unbind answers failed rather than success.
        assertEquals("failed", ((call("unbind_card", mapOf("cardId" to "card-1")) as Dart.Reply.Success).value as Map<*, *>)["status"])
    }

    @Test
    fun p11DismissClosesTheOpenScreenAndAnswers() {
        // Nothing to close yet (no SDK set up): the call still answers.
        assertEquals(Dart.Reply.Success(null), call("dismiss_payment_interface"))
        initSdk()
        // Long limit so the payment stays pending and only dismiss can close the screen.
        PaymentBackendSettings.pollingTimeoutMs = 60_000
        var reply: Dart.Reply? = null
        val flow = open(host(), "present_payment_controller", mapOf("token" to "purchase-4")) { reply = it }
        val screen = screen(flow, PaymentActivity::class.java)
        assertTrue(!screen.isFinishing)
        // dismiss answers at once; the open screen finishes afterwards.
        assertEquals(Dart.Reply.Success(null), call("dismiss_payment_interface"))
        runFor(15000) { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // A dismissed screen ends with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    /**
     * P19 flags: the splash screen's flags step (XFlagsInit over XFlagsModule's parts) makes the
     * backend's flags current and keeps them as the activated set; when the backend fails at the next
     * start, the stored set is current again (read back from its file).
     */
    @Test
    fun p19FlagsComeFromTheBackendAndTheStoredSetOutlivesAFailure() {
        // Reads the raw value from the current flag set; it is null while the flag is missing.
        fun flag() = FlagRegistry.shared.current().findFlag("enablePspBindCard")?.rawValue()
        // Counts the flag fetches the backend has seen.
        fun fetches() = BillingBackendStandIn.requests.count { it.startsWith("/mobpayment/v1/flags") }
        // Empties the current set, so the wait below sees the backend's value arrive rather than a
        // value left by an earlier test.
        FlagRegistry.shared.update(emptyMap())
        BillingBackendStandIn.setFlags(mapOf("enablePspBindCard" to "true"))
        initSdk()
        val host = host()
        // Opening any screen runs the splash, whose flags step performs the fetch.
        val first = open(host, "present_select_controller", null) { }
        runFor(15000) { flag() != null }
        assertEquals("true", flag())
        // Exactly one fetch so far.
        assertEquals(1, fetches())
        val screen = screen(first, PreselectActivity::class.java)
        runFor(15000) { screen.methodViews().isNotEmpty() }
        screen.methodViews().first().performClick()
        finish(first, screen)

        // Emptied again, so a true below can come only from the stored set.
        FlagRegistry.shared.update(emptyMap())
        BillingBackendStandIn.setFlags(emptyMap(), fail = true)
        open(host, "present_select_controller", null) { }
        // Waits for the second splash's fetch attempt, which the backend fails.
        runFor(15000) { fetches() == 2 }
        assertEquals(2, fetches())
        // true again after a failed fetch on an emptied set, so the value was read back from
        // storage.
        assertEquals("true", flag())
    }

    /**
     * P16 licence screen: a payment that carries the merchant's licence shows the layout server's
     * licence layout first (DKLicenseFragment on a Div2View) and pays only on the layout's own
     * close action; another action of the layout does not pay.
     */
    @Test
    fun p16LicenceScreenPaysOnlyOnItsCloseAction() {
        initSdk()
        BillingBackendStandIn.requireLicence("purchase-16")
        // Already paid, so the closing action alone decides whether the payment goes through.
        BillingBackendStandIn.markPaid("purchase-16")
        // Served as the sbp_license layout: a card with a single text state, whose log_id licence
        // is checked below.
        BillingBackendStandIn.setLayout("sbp_license", org.json.JSONObject()
            .put("templates", org.json.JSONObject())
            .put("card", org.json.JSONObject().put("log_id", "licence").put("states", org.json.JSONArray()
                .put(org.json.JSONObject().put("state_id", 0).put("div", org.json.JSONObject().put("type", "text").put("text", "Terms"))))))
        var reply: Dart.Reply? = null
        val flow = open(host(), "present_payment_controller", mapOf("token" to "purchase-16")) { reply = it }
        val screen = screen(flow, PaymentActivity::class.java)
        var licence: com.yandex.payment.divkit.license.DKLicenseFragment? = null
        var divView: com.yandex.div.core.view2.Div2View? = null
        runFor(15000) {
            // The fragment, its Div2View and the view's variables all appear over time, so each
            // poll searches again.
            licence = screen.supportFragmentManager.findFragmentByTag("com.yandex.payment.sdk.ui.LICENCE") as? com.yandex.payment.divkit.license.DKLicenseFragment
            divView = (licence?.view as? android.view.ViewGroup)?.let { findDiv(it) }
            // The layout counts as shown once the view has variables bound.
            divView?.variables?.isNotEmpty() == true
        }
        assertEquals("licence", divView!!.dataTag!!.id)
        assertEquals("true", divView!!.variables["isLightTheme"])
        // The layout was asked of the server under its name, not read locally.
        assertTrue(BillingBackendStandIn.requests.any { it.startsWith("/divkit/render") && it.contains("sbp_license") })

        fun tap(url: String) = licence!!.divActionHandler.handleAction(
            com.yandex.div2.DivAction("tap", com.yandex.div.json.expressions.Expression.ConstantExpression(android.net.Uri.parse(url))), divView!!)
        // A plain web address is not handled: handleAction returns false for it.
        assertTrue(!tap("https://example.com/terms"))
        tap("payment-sdk://open_terms")
        // done never holds, so this simply runs the looper for the full 500 ms.
        runFor(500) { false }
        // No payment data went to the backend, so open_terms did not pay.
        assertTrue(BillingBackendStandIn.requests.none { it.startsWith("/mobpayment/v1/supply_payment_data") })

        // The layout's close action lets the payment go through, and the screen then finishes.
        tap("payment-sdk://close_legal")
        finish(flow, screen)
        assertEquals("success", replyOf { reply }["status"])
    }

    /**
     * Depth-first search that returns the first Div2View found, or null when the tree has none.
     */
    private fun findDiv(group: android.view.ViewGroup): com.yandex.div.core.view2.Div2View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is com.yandex.div.core.view2.Div2View) return child
            if (child is android.view.ViewGroup) findDiv(child)?.let { return it }
        }
        return null
    }

    /**
     * Reads PreselectActivity's private methodViews field by reflection and keeps the TextView of
     * each pair.
     */
    private fun PreselectActivity.methodViews(): List<TextView> =
        PreselectActivity::class.java.getDeclaredField("methodViews").let { f ->
            f.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            (f.get(this) as List<Pair<TextView, *>>).map { it.first }
        }

    companion object {
        /**
         * Must match the id under which the application caches its engine; otherwise engine()
         * fails.
         */
        const val ENGINE_ID = "flutter_yandex_driver_ui_engine"
        const val CHANNEL = "flutter_yx_payment/handler"
        const val EVENTS = "flutter_yx_payment/preselect_payment_method"
        /**
         * Base settings for init_sdk. Tests derive variants with map plus, which leaves this map
         * unchanged.
         */
        val CONFIG = mapOf(
            "regionId" to 225,
            "paymentKitEnvironment" to "localtesting",
            "paymentKitSettings" to mapOf("payer" to mapOf("email" to "payer@example.com"), "merchant" to mapOf("id" to "merchant-1")),
            "paymentKitResultsScreenClosing" to "hide",
        )
    }
}

/** The app's Flutter activity (MainActivity) on its cached engine, which attaches the plugins to it. */
fun hostActivity(): Activity =
    Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
