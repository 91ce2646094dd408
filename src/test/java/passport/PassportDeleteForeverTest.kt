/*
 * Opens DeleteForeverActivity with DeleteAccountProperties for a signed-in uid, waits for it to
 * finish, then checks its result code, the backend and the accounts kept on the device. The
 * account added with aliasType = 10 is disabled at the backend and removed, with RESULT_OK. A
 * plain account ends with RESULT_CANCELED and stays on the device, and so does an aliasType 10
 * account whose master tokens were revoked.
 */
package passport

import android.app.Activity
import android.content.Intent
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.DeleteAccountProperties
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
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
 * Delete-forever (DeleteForeverController's properties, the graph's DeleteForeverModel): a phone-only
 * account is disabled at the backend with its master token, then leaves the device; a portal account
 * needs the backend's page, which is not reached, so it stays and the screen cancels.
 */
@RunWith(RobolectricTestRunner::class)
class PassportDeleteForeverTest {
    private val app = PassportApp()
    /**
     * The getter runs on each use, so it resolves the core after app.initialize has run.
     */
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    /**
     * The properties travel as intent extras from toBundle, with the light theme. setup drives the
     * activity through its start-up lifecycle.
     */
    private fun open(uid: Uid) = Robolectric.buildActivity(
        DeleteForeverActivity::class.java,
        Intent(app.activity, DeleteForeverActivity::class.java).putExtras(DeleteAccountProperties(uid, PassportTheme.LIGHT).toBundle())
    ).setup().get()

    @Test
    fun aPhoneOnlyAccountIsDisabledAndRemoved() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 77, login = "phone", password = "pw", aliasType = 10))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        // Password sign-in stores both accounts, with master tokens, on the device before any
        // screen opens.
        val phonish = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "phone", "pw").uid
        val portal = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "driver", "pw").uid

        val screen = open(phonish)
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Success needs both effects: uid 77 appears in the backend's disabled list, and the
        // device no longer finds the account.
        assertTrue(77L in app.backend.disabledPhonishes)
        assertNull(core.accountsProvider.getAccounts().findByUid(phonish))

        val kept = open(portal)
        Dart.runUntil(15_000) { kept.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(kept).resultCode)
        assertNotNull(core.accountsProvider.getAccounts().findByUid(portal))
    }

    /** A disable the backend refuses (the master token was revoked) leaves the phone-only account on the device. */
    @Test
    fun aRefusedDisableKeepsTheAccount() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 7801, login = "phone-kept", password = "pw", aliasType = 10))
        app.initialize()
        val phonish = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "phone-kept", "pw").uid
        // The revocation happens after sign-in, so the device still holds a master token that the
        // backend now refuses.
        app.backend.revokeMasterTokens("phone-kept")

        val screen = open(phonish)
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // A refused disable ends as RESULT_CANCELED, and the device keeps the account.
        assertNotNull(core.accountsProvider.getAccounts().findByUid(phonish))
    }
}
