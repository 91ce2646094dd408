/*
 * Drives the passport jobs through the method channel as Dart would call them, by method name on a
 * PassportApp, and checks the maps each call answers with. The signIn helper adds backend account
 * 42, initializes the app, listens on login_events, opens the sign-in screen and types the login
 * and password. The account, token and logout test builds on that helper. The app is closed after
 * every test.
 */
package passport

import android.app.Activity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import host.Dart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The passport jobs as Dart reaches them through flutter_yandex_passport/controller and its
 * event channels.
 */
@RunWith(RobolectricTestRunner::class)
class PassportChannelJobsTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    /** A7 + A1: the sign-in screen signs a backend account in and login_events reports its uid. */
    private fun signIn(): Long {
        app.backend.addAccount(passportbackend.PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret", displayName = "Driver One"))
        app.initialize()
        val events = ArrayList<Dart.Event>()
        // The listener is attached before showLoginScreen, so the event that the later submit
        // produces lands in events.
        app.dart.listen("flutter_yandex_passport/login_events") { events += it }
        // The screen's options go as one map, with selectedUid null and an empty
        // webAmConfiguration.
        app.success(
            "showLoginScreen", mapOf(
                "theme" to "light", "alwaysFullscreen" to false, "disableSocialAuthorization" to false,
                "yandexMentioningHidden" to false, "webAmConfiguration" to emptyMap<String, Any>(), "selectedUid" to null
            )
        )
        app.runStartedScreen { screen ->
            screen.type(GlobalRouterActivity.ID_LOGIN, "driver")
            screen.type(GlobalRouterActivity.ID_PASSWORD, "secret")
            screen.click(GlobalRouterActivity.ID_SUBMIT)
        }
        // Polls for up to 15 000 ms. The assertion then requires exactly one event, a success
        // whose uid is the Long 42 rather than an Int.
        Dart.runUntil(15_000) { events.isNotEmpty() }
        assertEquals(listOf(Dart.Event.Success(mapOf("result" to "ok", "uid" to 42L))), events)
        return 42
    }

    @Test
    fun signInScreenReportsTheUid() {
        signIn()
    }

    /** A3 + A4 + A6: the signed-in account is listed, gives a token and logs out. */
    @Test
    fun accountTokenAndLogout() {
        val uid = signIn()
        val account = app.success("getAccount", mapOf("uid" to uid)) as Map<*, *>
        assertEquals("ok", account["type"])
        assertEquals("Driver One", (account["passportAccount"] as Map<*, *>)["primaryDisplayName"])

        val token = app.success("getToken", mapOf("uid" to uid)) as Map<*, *>
        assertEquals("success", token["type"])
        assertTrue(app.backend.isClientTokenValid(token["value"] as String))

        assertEquals(mapOf("type" to "success"), app.success("tryLogout", mapOf("uid" to uid)))
        // After tryLogout, getToken for the same uid still replies normally, but with type
        // anotherError instead of success.
        assertEquals("anotherError", (app.success("getToken", mapOf("uid" to uid)) as Map<*, *>)["type"])
    }

    /** A4's checked mistake: an unknown uid. */
    @Test
    fun unknownUidIsNotFound() {
        app.initialize()
        // Uid 7 was never added, so getAccount answers notFound and removeAccount answers
        // accountNotFoundError, both as ordinary replies.
        assertEquals("notFound", (app.success("getAccount", mapOf("uid" to 7)) as Map<*, *>)["type"])
        assertEquals("accountNotFoundError", (app.success("removeAccount", mapOf("uid" to 7)) as Map<*, *>)["type"])
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        // app.call hands back the raw reply. A name the channel does not handle gives
        // NotImplemented, even with no initialize call.
        assertEquals(Dart.Reply.NotImplemented, app.call("noSuchMethod"))
    }
}
