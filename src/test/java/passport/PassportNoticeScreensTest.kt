package passport

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity
import com.yandex.passport.internal.ui.AutoLoginActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import passportbackend.PassportBackendStandIn

/**
 * The account notices: "sign in again" (A18, opened by Dart's showAccountNotAuthorizedScreen) and
 * auto-login (A17, opened by the start command's `start` with the account's uid as extras).
 */
@RunWith(RobolectricTestRunner::class)
class PassportNoticeScreensTest {
    private val app = PassportApp()
    /**
     * The uid is shared by the backend account, the sign-in and the notice arguments; the
     * unknown-account test passes 7, which no account has.
     */
    private val uid = 42L

    @Before
    fun signIn() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = uid, login = "driver", password = "secret"))
        app.initialize()
        // The account must be on the backend before `initialize`, and signed in after it, so the
        // device holds account 42 before any notice opens.
        PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
    }

    @After
    fun tearDown() = app.close()

    /**
     * Returns the notice already set up; for an unknown uid it has finished during `setup()`.
     */
    private fun showNotice(forUid: Long): AccountNotAuthorizedActivity {
        // The `selectedUid` inside `loginProperties` matches the top-level uid, so sign-in opened
        // from the notice targets the same account.
        app.success(
            "showAccountNotAuthorizedScreen", mapOf(
                "uid" to forUid, "message" to "Sign in again", "theme" to "light",
                "loginProperties" to mapOf(
                    "theme" to "light", "alwaysFullscreen" to true, "disableSocialAuthorization" to true,
                    "yandexMentioningHidden" to true, "webAmConfiguration" to emptyMap<String, Any>(), "selectedUid" to forUid
                )
            )
        )
        // `nextStartedActivity` takes the intent off the shadow's queue, so a second call would
        // not see it again.
        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(AccountNotAuthorizedActivity::class.java.name, started.component!!.className)
        // `setup()` runs create, start and resume, so any check the notice makes on its uid has
        // already run.
        return Robolectric.buildActivity(AccountNotAuthorizedActivity::class.java, started).setup().get()
    }

    /** A18: the notice names the account; its action opens sign-in for it and passes the result on. */
    @Test
    fun accountNotAuthorizedNoticeForwardsTheSignIn() {
        val notice = showNotice(uid)
        // The title is built from the stored account's login ("driver"); the message comes from
        // the call's "message" argument.
        assertEquals("driver, please sign in again", notice.findViewById<TextView>(R.id.passport_notification_title)!!.text.toString())
        assertEquals("Sign in again", notice.findViewById<TextView>(R.id.passport_notification_message)!!.text.toString())

        notice.click(R.id.passport_notification_action)
        // The notice starts sign-in for a result, so it appears in the for-result queue rather
        // than in `nextStartedActivity`.
        val signIn = shadowOf(notice).nextStartedActivityForResult
        assertEquals(GlobalRouterActivity::class.java.name, signIn.intent.component!!.className)
        val screen = Robolectric.buildActivity(GlobalRouterActivity::class.java, signIn.intent).setup().get()
        assertEquals("driver", screen.findViewById<EditText>(GlobalRouterActivity.ID_LOGIN)!!.text.toString())
        // The account entry appears only after asynchronous work, so the test polls for it before
        // clicking; clicking earlier would fail on a null view.
        host.Dart.runUntil(15_000) { screen.findViewById<android.view.View>(GlobalRouterActivity.ID_ACCOUNT_BASE) != null }
        screen.click(GlobalRouterActivity.ID_ACCOUNT_BASE)
        // Robolectric's `receiveResult` delivers the router's result code and intent to the
        // notice, as the system would on return.
        shadowOf(notice).receiveResult(signIn.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        assertTrue(notice.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(notice).resultCode)
        // The uid read from the notice's result is the one the router returned, so the notice
        // passes the sign-in result on rather than building its own.
        assertEquals(uid, GlobalRouterActivity.readUid(shadowOf(notice).resultIntent).value)
    }

    /** A18's check: a uid with no account on the device closes the notice at once, cancelled. */
    @Test
    fun noticeForAnUnknownAccountCloses() {
        val notice = showNotice(7)
        assertTrue(notice.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notice).resultCode)
    }

    /** A17: the auto-login notice shows the account and always answers RESULT_OK, also when dismissed. */
    @Test
    fun autoLoginNotice() {
        // The `Uid` bundle and the properties bundle are merged into one extras bundle, as the
        // start command would send them.
        val extras = Uid.create(Environment.TESTING, uid).toBundle().apply {
            putAll(AutoLoginProperties(PassportTheme.LIGHT, "Welcome back").toBundle())
        }
        val notice = Robolectric.buildActivity(AutoLoginActivity::class.java, Intent(app.activity, AutoLoginActivity::class.java).putExtras(extras)).setup().get()
        assertEquals("Signing in as driver", notice.findViewById<TextView>(R.id.passport_notification_title)!!.text.toString())
        assertEquals("driver", notice.findViewById<TextView>(R.id.passport_notification_login)!!.text.toString())
        // Dismissing still yields `RESULT_OK`, as checked below.
        notice.click(R.id.passport_notification_dismiss)
        assertTrue(notice.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(notice).resultCode)
    }

    /** A17's check: an unknown theme name in the extras closes the notice at once, still RESULT_OK. */
    @Test
    fun autoLoginWithBadExtrasCloses() {
        // Only an unknown theme name is put under `KEY_THEME`, with no message, so parsing the
        // extras fails and the screen closes during `setup()`.
        val extras = Uid.create(Environment.TESTING, uid).toBundle().apply { putString(AutoLoginProperties.KEY_THEME, "PINK") }
        val notice = Robolectric.buildActivity(AutoLoginActivity::class.java, Intent(app.activity, AutoLoginActivity::class.java).putExtras(extras)).setup().get()
        assertTrue(notice.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(notice).resultCode)
    }
}
