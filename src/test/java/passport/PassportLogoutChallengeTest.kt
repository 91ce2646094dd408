/*
 * Signs an account in and opens LogoutActivity for it under Robolectric with the DROP_X_TOKEN
 * behaviour. It checks that the screen finishes with RESULT_OK and that the account is gone from
 * core.accountsProvider's accounts. A second run, with a uid that was never signed in, must finish
 * with RESULT_CANCELED.
 */
package passport

import android.app.Activity
import android.content.Intent
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivity
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour
import host.Dart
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
 * A6 the logout challenge (LogoutChallengeViewModel's model through the logout graph): the account is
 * looked up, the challenge asked (the stand-in cannot answer it, which does not block), then the logout
 * drops the master token, so the account leaves the device; an unknown account cancels with its failure.
 */
@RunWith(RobolectricTestRunner::class)
class PassportLogoutChallengeTest {
    private val app = PassportApp()
    /**
     * A getter, so it is evaluated at each use and not when the test object is built, which
     * happens before app.initialize() runs.
     */
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    /**
     * Builds the launch intent from LogoutProperties with the uid and a light theme, and adds the
     * behaviour as its enum name string. The activity is driven through setup() before it is
     * returned.
     */
    private fun open(uid: Uid) = Robolectric.buildActivity(
        LogoutActivity::class.java,
        Intent(app.activity, LogoutActivity::class.java).putExtras(
            LogoutProperties.fromProperties(LogoutProperties.LogoutPropertiesBuilder().also {
                it.uid = uid
                it.theme = PassportTheme.LIGHT
            }).toBundle()
        ).putExtra(LogoutActivity.KEY_BEHAVIOUR, LogoutBehaviour.DROP_X_TOKEN.name)
    ).setup().get()

    @Test
    fun loggingOutOfEveryAppRemovesTheAccount() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 61, login = "leaver", password = "pw"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "leaver", "pw").uid
        // Precondition: the account is stored before the logout starts.
        assertNotNull(core.accountsProvider.getAccounts().findByUid(uid))

        val screen = open(uid)
        // The logout runs asynchronously, so the test waits until the screen is finishing before
        // reading its result.
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertNull(core.accountsProvider.getAccounts().findByUid(uid))

        // Uid 999 was never added or signed in.
        val unknown = open(Uid.create(Environment.PRODUCTION, 999))
        Dart.runUntil(15_000) { unknown.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).resultCode)
        // The failure travels in the result intent as a Serializable extra under KEY_EXCEPTION.
        assertTrue(shadowOf(unknown).resultIntent.getSerializableExtra(LogoutActivity.KEY_EXCEPTION) is PassportAccountNotFoundException)
    }
}
