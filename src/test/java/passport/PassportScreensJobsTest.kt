package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportApiFactory
import com.yandex.passport.api.PassportFilter
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import host.Dart
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import passportbackend.PassportBackendStandIn

/**
 * The passport screens and the remaining controller methods, each reached as Dart reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class PassportScreensJobsTest {
    private val app = PassportApp()
    /**
     * Set in `signIn`. `bindPhone` reads its `phone` afterwards to confirm the backend stored the
     * new number.
     */
    private lateinit var driver: PassportBackendStandIn.Account
    /**
     * The same value is the backend account's uid and the `uid` argument of the plugin calls, so
     * the two must stay equal.
     */
    private val uid = 42L

    @Before
    fun signIn() {
        // The backend account is registered before `initialize` and the password login below, so
        // that login can find it.
        driver = app.backend.addAccount(PassportBackendStandIn.Account(uid = uid, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        // The login stores the account in the SDK, so the later calls for `uid` find a signed-in
        // account.
        core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
    }

    @After
    fun tearDown() = app.close()

    /** A8: bind phone; a malformed number keeps the screen open with the backend's error. */
    @Test
    fun bindPhone() {
        val events = ArrayList<Dart.Event>()
        // The listener is registered before the screen opens, so the result event is already being
        // recorded when it is sent.
        app.dart.listen("flutter_yandex_passport/bind_phone_events") { events += it }
        // "12" is a malformed number, so the first submit must fail and the screen must stay open.
        app.success("showBindPhoneScreen", mapOf("uid" to uid, "phone" to "12", "theme" to "dark", "disablePhoneEditability" to false))
        app.runStartedScreen { screen ->
            screen.click(GlobalRouterActivity.ID_SUBMIT)
            // Waits up to 15_000 for the error view to get text. The next line then checks that
            // the text is the backend's error code.
            Dart.runUntil(15_000) { screen.findViewById<android.widget.TextView>(GlobalRouterActivity.ID_ERROR)!!.text.isNotEmpty() }
            assertEquals("phone_number.invalid", screen.findViewById<android.widget.TextView>(GlobalRouterActivity.ID_ERROR)!!.text.toString())
            screen.type(GlobalRouterActivity.ID_PHONE, "+79990001122")
            screen.click(GlobalRouterActivity.ID_SUBMIT)
        }
        Dart.runUntil(15_000) { events.isNotEmpty() }
        // After the corrected number is submitted, the channel has exactly one success carrying
        // the bound phone.
        assertEquals(listOf(Dart.Event.Success(mapOf("result" to "ok", "phone" to "+79990001122"))), events)
        assertEquals("+79990001122", driver.phone)
    }

    /** A8 through the SDK's bind-phone builder: a phone Dart marks as not editable is shown and locked. */
    @Test
    fun bindPhoneWithLockedNumber() {
        app.success("showBindPhoneScreen", mapOf("uid" to uid, "phone" to "+79990001122", "theme" to "dark", "disablePhoneEditability" to true))
        // The plugin call started an activity for result. The test builds that activity from the
        // started intent itself, so the screen can be inspected before anyone clicks.
        val started = shadowOf(app.activity).nextStartedActivityForResult!!
        val screen = Robolectric.buildActivity(GlobalRouterActivity::class.java, started.intent).setup().get()
        val phone = screen.findViewById<android.widget.EditText>(GlobalRouterActivity.ID_PHONE)!!
        assertEquals("+79990001122", phone.text.toString())
        // With `disablePhoneEditability` true, the prefilled number is shown but its field is
        // disabled.
        assertTrue(!phone.isEnabled)
    }

    /**
     * A10: the upgrade status of an account given as the backend's command line gives it arrives on its
     * event channel; declining marks it skipped.
     */
    @Test
    fun upgradeStatusAndDecline() {
        // As the login and uid used below show, this account has login "owner", password "pw", uid
        // 43 and upgrade status NEEDED.
        val owner = app.backend.addAccount(PassportBackendStandIn.account("owner:pw:43:NEEDED"))
        PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.TESTING, "owner", "pw")
        val statuses = ArrayList<Dart.Event>()
        app.dart.listen("flutter_yandex_passport/upgrade_status_events") { statuses += it }
        app.success("getUpgradeStatus", mapOf("uid" to 43L))
        Dart.runUntil(15_000) { statuses.isNotEmpty() }
        assertEquals(Dart.Event.Success("NEEDED"), statuses.first())
        // Cancelling the status subscription replies with null.
        assertNull(app.success("cancelUpgradeStatus", mapOf("uid" to 43L)))

        assertNull(app.success("declineUpgradeAccount", mapOf("uid" to 43L)))
        // Declining changes the backend's stored upgrade status from NEEDED to SKIPPED.
        assertEquals("SKIPPED", owner.upgradeStatus)
    }

    /** A10: the upgrade screen's result goes out on accept_prolongation_events. */
    @Test
    fun upgradeScreen() {
        val events = ArrayList<Dart.Event>()
        app.dart.listen("flutter_yandex_passport/accept_prolongation_events") { events += it }
        app.success("upgradeAccount", mapOf("uid" to uid))
        // `app.call` returns the raw reply. While the first upgrade screen is still open, a second
        // request gets the error code `errorScreenAlreadyShown`.
        val second = app.call("upgradeAccount", mapOf("uid" to uid)) as Dart.Reply.Error
        assertEquals("errorScreenAlreadyShown", second.code)
        app.runStartedScreen { it.click(GlobalRouterActivity.ID_SUBMIT) }
        Dart.runUntil(15_000) { events.isNotEmpty() }
        assertEquals(listOf(Dart.Event.Success(mapOf("result" to "ok"))), events)
    }

    /** A5: a web auth URL for the account; an unknown uid is reported as such. */
    @Test
    fun authUrl() {
        val reply = app.success("getAuthUrl", mapOf("uid" to uid, "returnUrl" to "https://example.test/page", "tld" to "ru")) as Map<*, *>
        assertEquals("success", reply["type"])
        assertTrue((reply["url"] as String).startsWith(app.backend.url))
        // An unregistered uid (7) without a `tld` gives a normal reply whose type is
        // `accountNotFoundError` and whose url is null, not an error reply.
        val unknown = app.success("getAuthUrl", mapOf("uid" to 7, "returnUrl" to "https://example.test/page")) as Map<*, *>
        assertEquals(mapOf("url" to null, "type" to "accountNotFoundError"), unknown)
    }

    /** A2 + A3: with the backend host unreachable, getToken reports a network error; dropToken revokes. */
    @Test
    fun hostsAndTokens() {
        val token = (app.success("getToken", mapOf("uid" to uid)) as Map<*, *>)["value"] as String
        assertNull(app.success("dropToken", mapOf("token" to token)))
        // `dropToken` revokes the token on the backend side, not just locally.
        assertTrue(!app.backend.isClientTokenValid(token))
        // Port 1 on loopback is unreachable. `configureHosts` itself still replies ok.
        assertEquals(mapOf("type" to "ok", "message" to null, "details" to null), app.success("configureHosts", mapOf("backend" to "http://127.0.0.1:1")))
        // Once the host is unreachable, `getToken` for the same uid answers with type
        // `networkError` and a null value.
        assertEquals(mapOf("value" to null, "type" to "networkError"), app.success("getToken", mapOf("uid" to uid)))
    }

    /** A13: the Kotlin facade lists the account that the sign-in stored. */
    @Test
    fun kotlinFacadeListsAccounts() {
        val api = PassportApiFactory.createApi(app.activity)
        val filter = PassportFilter.PassportFilterBuilder.createFilterBuilder().withPrimaryEnvironment(PassportApiFacade.TESTING).build()
        val accounts = runBlocking { api.getAccounts(filter) }.getOrThrow()
        // The filter keeps accounts of the TESTING environment. Exactly the one account stored by
        // `signIn` must be listed.
        assertEquals(listOf(uid), accounts.map { it.uid.value })
        assertTrue(runBlocking { api.getToken(accounts[0].uid) }.isSuccess)
    }
}
