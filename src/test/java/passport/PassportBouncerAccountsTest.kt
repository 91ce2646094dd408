/*
 * Feeds one Start news into the initialized core's loadAccountsMiddleware and reads the first
 * ParametersLoaded it emits. This checks which account is selected for a given uid and login hint,
 * and whether the sign-in counts as a relogin. The test registers two accounts with the backend
 * and signs both in before loading. It then loads parameters three times: with a matching uid plus
 * a hint, with an unknown uid and no hint, and with a hint only.
 */
package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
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
 * A21: the bouncer's LoadAccountsMiddleware (the first commit's) picks the account the caller names:
 * a uid wins over a login hint even when it matches nothing, and the sign-in counts as a relogin
 * when the uid matched or a hint was given.
 */
@RunWith(RobolectricTestRunner::class)
class PassportBouncerAccountsTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    /**
     * Wraps a single Start in a flow; first() waits for the ParametersLoaded news and then stops
     * collecting, so each call yields exactly one parameters object.
     */
    private fun load(uid: Uid?, hint: String?): BouncerParameters = runBlocking {
        val filter = Filter.Builder().withPrimaryEnvironment(PassportApiFacade.TESTING).build()
        PassportInitialization.core(app.activity).loadAccountsMiddleware
            .accept(flowOf(BouncerNews.Start(LoginProperties(filter = filter, uid = uid, login = hint))))
            .filterIsInstance<BouncerNews.ParametersLoaded>().first().parameters
    }

    @Test
    fun theNamedUidIsSelectedAndAnUnmatchedOneSelectsNothing() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 31, login = "first", password = "pw"))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 32, login = "second", password = "pw"))
        app.initialize()
        val login = PassportInitialization.core(app.activity).loginController
        login.loginByPassword(PassportApiFacade.TESTING, "first", "pw")
        val second = login.loginByPassword(PassportApiFacade.TESTING, "second", "pw").uid

        // Uid of the second account with the hint "first": both accounts are listed, the uid
        // rather than the hint decides the selection, and a matched uid counts as a relogin.
        val named = load(second, "first")
        assertEquals(2, named.accounts.size)
        assertEquals(second, named.selectedAccount!!.uid)
        assertTrue(named.isRelogin)

        // Uid 999 matches no stored account and no hint is given, so nothing is selected and the
        // sign-in is not a relogin.
        val unknown = load(Uid.create(Environment.TESTING, 999), null)
        assertNull(unknown.selectedAccount)
        assertFalse(unknown.isRelogin)

        // A hint with no uid selects nothing, yet still counts as a relogin.
        val hintOnly = load(null, "someone")
        assertNull(hintOnly.selectedAccount)
        assertTrue(hintOnly.isRelogin)
    }
}
