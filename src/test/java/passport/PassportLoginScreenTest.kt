/*
 * Opens the SDK's sign-in screen from Dart through showLoginScreen and checks which stored
 * accounts GlobalRouterActivity offers and how it handles a wrong password. Each test adds
 * accounts to app.backend and initializes with an optional login filter. All but the
 * wrong-password test then sign the accounts in through the core's loginController, so they are
 * stored before the screen opens. Account buttons are looked up by
 * GlobalRouterActivity.ID_ACCOUNT_BASE plus an index, so a null at index 1 shows that only one
 * account is offered. The filter tests finish the screen themselves inside runStartedScreen once
 * they have read the buttons.
 */
package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import host.Dart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The sign-in screen's rules: stored accounts of the filter are offered, a wrong password keeps
 * the screen open with the backend's error.
 */
@RunWith(RobolectricTestRunner::class)
class PassportLoginScreenTest {
    /**
     * A fresh app for each test instance; tearDown closes it after each test.
     */
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    /**
     * Arguments sent with every showLoginScreen call. A test changes one key with map plus, as the
     * social test does, and there the later pair replaces the earlier value. selectedUid is sent
     * as null.
     */
    private val loginArguments = mapOf(
        "theme" to "dark", "alwaysFullscreen" to true, "disableSocialAuthorization" to false,
        "yandexMentioningHidden" to false, "webAmConfiguration" to emptyMap<String, Any>(), "selectedUid" to null
    )

    /**
     * filter is sent as loginFilter: null passes no filter, and a map gives include and exclude
     * lists of account type names. isLoginEnabled is true here. configureHosts is sent after
     * initialize, so the SDK's requests go to app.backend.url.
     */
    private fun initialize(filter: Map<String, Any>?) {
        app.success("initialize", mapOf("config" to mapOf("environment" to "testing"), "isLoginEnabled" to true, "loginFilter" to filter))
        app.success("configureHosts", mapOf("backend" to app.backend.url))
    }

    @Test
    fun storedAccountIsOfferedAndChosen() {
        // displayName is the text the account button shows, which is checked below.
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 5, login = "stored", password = "pw", displayName = "Stored One"))
        initialize(null)
        // Signing in before the screen opens stores the account on the device, and the screen
        // offers it from there.
        PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.TESTING, "stored", "pw")
        val events = ArrayList<Dart.Event>()
        // The listener is registered before the screen opens, so the login result event lands in
        // events.
        app.dart.listen("flutter_yandex_passport/login_events") { events += it }
        app.success("showLoginScreen", loginArguments)
        app.runStartedScreen { screen ->
            Dart.runUntil(15_000) { screen.findViewById<android.view.View>(GlobalRouterActivity.ID_ACCOUNT_BASE) != null }
            val account = screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE)!!
            assertEquals("Stored One", account.text.toString())
            // Clicking a stored account chooses it, and the screen then reports the result on the
            // login events channel.
            account.performClick()
        }
        Dart.runUntil(15_000) { events.isNotEmpty() }
        // Exactly one event is expected: a success with result ok and the chosen uid as a Long.
        assertEquals(listOf(Dart.Event.Success(mapOf("result" to "ok", "uid" to 5L))), events)
    }

    /** A21: the picker lists stored accounts in the bouncer's order (by name, ignoring case), not as stored. */
    @Test
    fun storedAccountsAreOfferedInThePickersOrder() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 11, login = "bob", password = "pw", displayName = "bob"))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 12, login = "alice", password = "pw", displayName = "Alice"))
        initialize(null)
        val login = PassportInitialization.core(app.activity).loginController
        // bob is signed in before alice, so the stored order is bob then alice. The expected list
        // therefore tests the picker's own ordering.
        login.loginByPassword(PassportApiFacade.TESTING, "bob", "pw")
        login.loginByPassword(PassportApiFacade.TESTING, "alice", "pw")
        app.success("showLoginScreen", loginArguments)
        app.runStartedScreen { screen ->
            Dart.runUntil(15_000) { screen.findViewById<android.view.View>(GlobalRouterActivity.ID_ACCOUNT_BASE) != null }
            // Reads the buttons at indices 0 and 1; the !! fails the test if either is missing.
            val names = (0..1).map { screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE + it)!!.text.toString() }
            assertEquals(listOf("Alice", "bob"), names)
            screen.finish()
        }
    }

    @Test
    fun filterHidesExcludedAccountTypes() {
        // Only the first account has aliasType 5. The second keeps the default and has a display
        // name to match on.
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 6, login = "lite", password = "pw", aliasType = 5))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 7, login = "portal", password = "pw", displayName = "Portal"))
        // The filter includes no types and excludes LITE.
        initialize(mapOf("include" to emptyList<String>(), "exclude" to listOf("LITE")))
        val login = PassportInitialization.core(app.activity).loginController
        login.loginByPassword(PassportApiFacade.TESTING, "lite", "pw")
        login.loginByPassword(PassportApiFacade.TESTING, "portal", "pw")
        app.success("showLoginScreen", loginArguments)
        app.runStartedScreen { screen ->
            Dart.runUntil(15_000) { screen.findViewById<android.view.View>(GlobalRouterActivity.ID_ACCOUNT_BASE) != null }
            assertEquals("Portal", screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE)!!.text.toString())
            // No button at index 1 means only one account was offered, so the other account was
            // left out rather than placed second.
            assertNull(screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE + 1))
            screen.finish()
        }
    }

    /** A21: the bouncer's account loading leaves lite accounts out even when the caller's filter allows every type. */
    @Test
    fun liteAccountsAreNotOfferedByTheBouncersLoading() {
        // The same pair as in the filter test, but initialized with no filter at all, so any
        // hiding comes from the screen's own account loading.
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 21, login = "lite", password = "pw", displayName = "Lite", aliasType = 5))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 22, login = "portal", password = "pw", displayName = "Portal"))
        initialize(null)
        val login = PassportInitialization.core(app.activity).loginController
        login.loginByPassword(PassportApiFacade.TESTING, "lite", "pw")
        login.loginByPassword(PassportApiFacade.TESTING, "portal", "pw")
        app.success("showLoginScreen", loginArguments)
        app.runStartedScreen { screen ->
            Dart.runUntil(15_000) { screen.findViewById<android.view.View>(GlobalRouterActivity.ID_ACCOUNT_BASE) != null }
            assertEquals("Portal", screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE)!!.text.toString())
            assertNull(screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE + 1))
            screen.finish()
        }
    }

    /** A21: a filter that asks for phonish accounts narrows the list to phonish ones alone. */
    @Test
    fun aPhonishFilterOffersPhonishAccountsOnly() {
        // The phone account has aliasType 10, and the portal account keeps the default.
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 23, login = "phone", password = "pw", displayName = "Phone", aliasType = 10))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 24, login = "portal", password = "pw", displayName = "Portal"))
        // The include list names PORTAL too, yet the test expects the phone account alone.
        initialize(mapOf("include" to listOf("PHONISH", "PORTAL"), "exclude" to emptyList<String>()))
        val login = PassportInitialization.core(app.activity).loginController
        login.loginByPassword(PassportApiFacade.TESTING, "phone", "pw")
        login.loginByPassword(PassportApiFacade.TESTING, "portal", "pw")
        app.success("showLoginScreen", loginArguments)
        app.runStartedScreen { screen ->
            Dart.runUntil(15_000) { screen.findViewById<android.view.View>(GlobalRouterActivity.ID_ACCOUNT_BASE) != null }
            assertEquals("Phone", screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE)!!.text.toString())
            // Phone comes first and there is no second button, so the portal account is not
            // offered.
            assertNull(screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE + 1))
            screen.finish()
        }
    }

    /** A7: with social sign-in disabled (the login screen's disableSocialAuthorization) social accounts are not offered. */
    @Test
    fun disabledSocialAuthorizationHidesSocialAccounts() {
        // Only the first account has aliasType 6.
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 25, login = "social", password = "pw", displayName = "Social", aliasType = 6))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 26, login = "portal", password = "pw", displayName = "Portal"))
        initialize(null)
        val login = PassportInitialization.core(app.activity).loginController
        login.loginByPassword(PassportApiFacade.TESTING, "social", "pw")
        login.loginByPassword(PassportApiFacade.TESTING, "portal", "pw")
        // The plus sets disableSocialAuthorization to true in the shared arguments, and the filter
        // stays null.
        app.success("showLoginScreen", loginArguments + ("disableSocialAuthorization" to true))
        app.runStartedScreen { screen ->
            Dart.runUntil(15_000) { screen.findViewById<android.view.View>(GlobalRouterActivity.ID_ACCOUNT_BASE) != null }
            assertEquals("Portal", screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE)!!.text.toString())
            assertNull(screen.findViewById<android.widget.Button>(GlobalRouterActivity.ID_ACCOUNT_BASE + 1))
            screen.finish()
        }
    }

    @Test
    fun wrongPasswordKeepsTheScreen() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 7, login = "driver", password = "secret"))
        initialize(null)
        app.success("showLoginScreen", loginArguments)
        // Here the screen is built from the intent the app started for result, not through
        // runStartedScreen, so it stays open across the asserts that follow.
        val started = org.robolectric.Shadows.shadowOf(app.activity).nextStartedActivityForResult
        val screen = org.robolectric.Robolectric.buildActivity(GlobalRouterActivity::class.java, started.intent).setup().get()
        screen.type(GlobalRouterActivity.ID_LOGIN, "driver")
        screen.type(GlobalRouterActivity.ID_PASSWORD, "wrong")
        val password = screen.findViewById<android.widget.EditText>(GlobalRouterActivity.ID_PASSWORD)!!
        // The password field masks its text.
        assertTrue(password.transformationMethod is android.text.method.PasswordTransformationMethod)
        screen.click(GlobalRouterActivity.ID_SUBMIT)
        val error = screen.findViewById<android.widget.TextView>(GlobalRouterActivity.ID_ERROR)!!
        // The error appears once the backend has answered, and its text is the backend's error
        // code as given.
        Dart.runUntil(15_000) { error.text.isNotEmpty() }
        assertEquals("password.not_matched", error.text.toString())
        // A wrong password does not finish the screen.
        assertFalse(screen.isFinishing)
        // A second showLoginScreen while the screen is open answers with an error reply, and the
        // cast fails the test if it succeeds instead.
        val again = app.call("showLoginScreen", loginArguments) as Dart.Reply.Error
        assertEquals("errorScreenAlreadyShown", again.code)
    }
}
