/*
 * Tests that drive the logout bottom sheet under Robolectric and check what it does to an
 * account's tokens and to the result it returns. Every test first adds an account to
 * `app.backend`, then calls `app.initialize()`, then signs in by password through
 * `core.loginController`. It then builds the sheet from an intent, idles the main looper past the
 * view model's pause, and waits for views to appear or for the sheet to finish. Afterwards it
 * checks the result code and whether the client token and master token are still valid.
 */
package passport

import android.app.Activity
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import host.Dart
import com.yandex.passport.internal.methods.Method
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import passportbackend.PassportBackendStandIn

/**
 * A21 logout sheet (LogoutBottomsheetViewModel's rules): a special account (here: of the testing
 * environment) is logged out of this app at once, keeping its master token; an ordinary one is
 * asked, and cancelling keeps it signed in; an unknown account closes the sheet cancelled; deleting opens
 * the delete-forever screen.
 */
@RunWith(RobolectricTestRunner::class)
class PassportLogoutSheetTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own app and
     * backend.
     */
    private val app = PassportApp()
    /**
     * A getter, not a stored value, so `core` is looked up again on each use; every test reads it
     * only after `app.initialize()`.
     */
    private val core get() = PassportInitialization.core(app.activity)

    /**
     * Runs after every test, including tests that fail, so the app is always closed.
     */
    @After
    fun tearDown() = app.close()

    // The sheet's view model pauses 20 ms before its logic (LogoutBottomsheetViewModel.start): the paused main
    // looper's clock moves only when told.
    private fun sheet(uid: Uid) = Robolectric.buildActivity(
        LogoutBottomSheetActivity::class.java, GlobalRouterActivity.createLogoutIntent(app.activity, uid, PassportTheme.LIGHT)
    ).setup().get().also { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }

    @Test
    fun testingAccountLogsOutOfThisAppOnly() {
        // The backend holds the account before `initialize()`, and signing in below finds it by
        // login and password.
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 21, login = "tester", password = "pw"))
        app.initialize()
        // The TESTING environment is what makes this account special, so the sheet logs it out
        // without asking.
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "tester", "pw").uid
        // Gets a client token with null credentials, so the logout has something to remove; the
        // next line checks that the token is stored.
        core.methodPerformDispatcher.execute(Method.GetToken(uid, null)).getOrThrow()
        assertNotNull(core.databaseHelper.getClientTokenValue(uid))

        val screen = sheet(uid)
        // No button is pressed, so the only way the sheet can finish here is on its own.
        Dart.runUntil(15_000) { screen.isFinishing }

        // The continue button never appears, which shows the user was not asked.
        assertNull(screen.findViewById(LogoutBottomSheetActivity.ID_CONTINUE))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The client token is gone but the master token is still valid: the account is logged out
        // of this app only.
        assertNull(core.databaseHelper.getClientTokenValue(uid))
        assertTrue(core.loginController.requireAccount(uid).masterToken.isValid)
    }

    @Test
    fun cancelKeepsTheAccountAndUnknownAccountCloses() {
        // Signing in under PRODUCTION makes this an ordinary account, so the sheet shows its
        // choices and waits for an answer.
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 22, login = "driver", password = "pw"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "driver", "pw").uid

        val screen = sheet(uid)
        // The buttons appear only after the view model's pause and its loading, so the test waits
        // for the cancel button before clicking it.
        Dart.runUntil(15_000) { screen.findViewById<android.view.View>(LogoutBottomSheetActivity.ID_CANCEL) != null }
        assertEquals("Delete account", screen.findViewById<android.widget.TextView>(LogoutBottomSheetActivity.ID_DELETE)!!.text.toString())
        screen.click(LogoutBottomSheetActivity.ID_CANCEL)
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertTrue(core.loginController.requireAccount(uid).masterToken.isValid)

        // Uid 999 was never added to the backend or signed in, so the sheet finishes cancelled
        // without any click.
        val unknown = sheet(Uid.create(Environment.PRODUCTION, 999))
        Dart.runUntil(15_000) { unknown.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).resultCode)
    }

    /** Logging out of every app asks the backend first: a demanded challenge keeps the sheet and the account. */
    @Test
    fun refusedLogoutKeepsTheSheet() {
        // The returned account handle is kept so that `challengeOnLogout` can be set on it after
        // sign-in, which has already succeeded by then.
        val driver = app.backend.addAccount(PassportBackendStandIn.Account(uid = 23, login = "guarded", password = "pw"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "guarded", "pw").uid
        driver.challengeOnLogout = true

        val screen = sheet(uid)
        // Clicking continue chooses logout from every app, and the backend answers that with a
        // challenge.
        Dart.runUntil(15_000) { screen.findViewById<android.view.View>(LogoutBottomSheetActivity.ID_CONTINUE) != null }
        screen.click(LogoutBottomSheetActivity.ID_CONTINUE)
        val error = screen.findViewById<android.widget.TextView>(LogoutBottomSheetActivity.ID_ERROR)!!
        Dart.runUntil(15_000) { error.text.isNotEmpty() }
        assertTrue(error.text.startsWith("Challenge required"))
        // The sheet stays open and the master token stays valid, so the refused logout changed
        // nothing.
        assertTrue(!screen.isFinishing && core.loginController.requireAccount(uid).masterToken.isValid)
    }

    /**
     * White-label mode expands the sheet (the first commit's LogoutNewBottomSheetSlab): "this app" starts
     * checked, so continue keeps the master token; tapping the "all apps" row moves the check, and
     * continue then logs out of every app.
     */
    @Test
    fun theCheckedOptionDecidesInTheExpandedSheet() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 24, login = "white", password = "pw"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "white", "pw").uid
        // The intent is built from `LogoutProperties` because `createLogoutIntent` takes only a
        // uid and a theme, while this sheet needs the white-label flag.
        fun whiteLabelSheet() = Robolectric.buildActivity(
            LogoutBottomSheetActivity::class.java,
            android.content.Intent(app.activity, LogoutBottomSheetActivity::class.java).putExtras(
                LogoutProperties.fromProperties(LogoutProperties.LogoutPropertiesBuilder().also {
                    it.uid = uid
                    it.theme = PassportTheme.LIGHT
                    it.setWhiteLabel(true)
                }).toBundle()
            )
        ).setup().get().also { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }

        // Continue is pressed without touching the options, so the preselected "this app" choice
        // applies and the master token survives.
        val first = whiteLabelSheet()
        first.click(LogoutBottomSheetActivity.ID_CONTINUE)
        Dart.runUntil(15_000) { first.isFinishing }
        assertTrue(core.loginController.requireAccount(uid).masterToken.isValid)

        val second = whiteLabelSheet()
        // The options group is shown only in the expanded white-label sheet.
        val options = second.findViewById<android.view.ViewGroup>(LogoutBottomSheetActivity.ID_OPTIONS)!!
        assertEquals(android.view.View.VISIBLE, options.visibility)
        // Child 1 is the "all apps" row; clicking the row itself moves the radio check, as the
        // next assertion shows.
        options.getChildAt(1).performClick()
        assertTrue(second.findViewById<android.widget.RadioButton>(com.yandex.passport.R.id.passport_logout_option_logout_all)!!.isChecked)
        second.click(LogoutBottomSheetActivity.ID_CONTINUE)
        Dart.runUntil(15_000) { second.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(second).resultCode)
        // After "all apps" the master token is no longer valid, which is the opposite of the first
        // run.
        assertTrue(!core.loginController.requireAccount(uid).masterToken.isValid)
    }

    /**
     * Deleting the account from the sheet opens the delete-forever screen (DeleteForeverActivity); a phone-only
     * account is removed there, and the sheet answers with that screen's result.
     */
    @Test
    fun deleteOpensTheDeleteForeverScreen() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 25, login = "phone", password = "pw", aliasType = 10))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "phone", "pw").uid

        val screen = sheet(uid)
        // Waits for the delete row to be shown; the click below goes to its parent view, which is
        // the clickable row.
        Dart.runUntil(15_000) { screen.findViewById<android.view.View>(LogoutBottomSheetActivity.ID_DELETE) != null }
        (screen.findViewById<android.view.View>(LogoutBottomSheetActivity.ID_DELETE)!!.parent as android.view.View).performClick()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Reading `nextStartedActivityForResult` takes the intent out of the shadow's queue, so
        // the lambda stores it in `started` the first time it is non-null.
        Dart.runUntil(15_000) { shadowOf(screen).nextStartedActivityForResult?.also { started = it } != null }
        assertEquals(DeleteForeverActivity::class.java.name, started!!.intent.component!!.className)

        // The delete screen is built from the exact intent the sheet started, so it gets the same
        // uid and extras.
        val delete = Robolectric.buildActivity(DeleteForeverActivity::class.java, started!!.intent).setup().get()
        Dart.runUntil(15_000) { delete.isFinishing }
        // Robolectric does not pass results between activities that were built separately, so the
        // delete screen's code and data are handed to the sheet here.
        shadowOf(screen).receiveResult(started!!.intent, shadowOf(delete).resultCode, shadowOf(delete).resultIntent)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The account no longer exists in the accounts provider, so the delete screen really
        // removed it.
        assertNull(core.accountsProvider.getAccounts().findByUid(uid))
    }
}
