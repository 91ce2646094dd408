/*
 * Tests that the messenger's `PassportAuthApi` logout launches the SDK's logout sheet through an
 * activity result registry and reads the result. `caller` registers contracts on the host
 * activity, and `logout.logout` makes that activity start the sheet for a result. `runSheet` then
 * takes the started intent, runs the sheet by hand and feeds the result back to the host, which
 * passes it to the messenger's callback as a load state.
 */
package passport

import com.yandex.messaging.auth.AuthTheme
import com.yandex.messaging.auth.passport.PassportAuthApi
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.PassportApiFactory
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import host.Dart
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import passportbackend.PassportBackendStandIn
import unnamed.ActivityResultCallback
import unnamed.ActivityResultCaller
import unnamed.AuthLoadState
import unnamed.toLocalModel

/**
 * A6 from the messenger's side: its AuthService (`PassportAuthApi`) registers the SDK's account
 * contract and its `LogoutLauncher` launches it with the account's logout properties; the SDK's
 * logout sheet logs the account out and the auth flow reads the result.
 */
@RunWith(RobolectricTestRunner::class)
class PassportMessengerLogoutTest {
    /**
     * Each test gets a fresh app, which is closed after every test.
     */
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    /** The host activity as the messenger's result caller. */
    private val caller = object : ActivityResultCaller {
        // Registers on the host activity's registry under the fixed key "messenger-auth" and
        // passes each result on to the messenger's callback unchanged.
        override fun <I, O> registerForActivityResult(
            contract: androidx.activity.result.contract.ActivityResultContract<I, O>,
            callback: ActivityResultCallback<O>,
        ) = app.activity.activityResultRegistry.register("messenger-auth", contract) { callback.onActivityResult(it) }
    }

    /**
     * Must run after a `logout` call, because it takes the activity that call started.
     */
    private fun runSheet(act: (LogoutBottomSheetActivity) -> Unit) {
        val started = shadowOf(app.activity).nextStartedActivityForResult
        // `resolveActivity` returns null when no manifest entry matches the intent, so this fails
        // if the sheet is not declared.
        assertNotNull("the sheet is declared", app.activity.packageManager.resolveActivity(started.intent, 0))
        val screen = Robolectric.buildActivity(LogoutBottomSheetActivity::class.java, started.intent).setup().get().also { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        // Waits for the cancel button, which appears once the sheet has loaded, so that `act` can
        // click either button.
        Dart.runUntil(15_000) { screen.findViewById<android.view.View>(LogoutBottomSheetActivity.ID_CANCEL) != null }
        act(screen)
        Dart.runUntil(15_000) { screen.isFinishing }
        // Returns the sheet's result to the host activity for the same intent, and the registry
        // routes it to the registered callback.
        shadowOf(app.activity).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun theMessengersLogoutRunsTheSdksSheet() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 9, login = "driver", password = "secret"))
        app.initialize()
        val uid = PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.PRODUCTION, "driver", "secret").uid
        val states = mutableListOf<AuthLoadState?>()
        // `states` records every state the auth flow reports, in order.
        val logout = PassportAuthApi(app.activity).startAuthFlow(caller) { states.add(it) }

        // The first run is cancelled and the second is confirmed, each with its own sheet.
        logout.logout(uid.toLocalModel(), AuthTheme.Light)
        runSheet { it.click(LogoutBottomSheetActivity.ID_CANCEL) }
        logout.logout(uid.toLocalModel(), AuthTheme.Light)
        runSheet { it.click(LogoutBottomSheetActivity.ID_CONTINUE) }

        // Exactly two states are recorded across both runs: Idle, then Success.
        assertEquals(listOf(AuthLoadState.Idle, AuthLoadState.Success), states)
        // `getToken` is a suspend call, so `runBlocking` is used; afterwards it fails with
        // not-authorized, which shows the confirmed logout took effect.
        val token = runBlocking { PassportApiFactory.createApi(app.activity).getToken(uid) }
        assertTrue(token.exceptionOrNull() is PassportAccountNotAuthorizedException)
    }
}
