/*
 * Builds an AccountLinker from the core's accounts provider and updater and a BackendClientChooser
 * whose TESTING client uses app.backend's URL, then calls link(portal, phonish). signInBoth adds a
 * regular account and a phonish account to the backend, initializes the app, signs both in and
 * returns their uids. The tests check three things. A link shows up in the backend's linkage
 * table. An unknown uid raises PassportAccountNotFoundException. A revoked master token raises
 * PassportAccountNotAuthorizedException and invalidates only that account's stored token.
 */
package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.core.linkage.AccountLinker
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.client.BackendClientChooser
import com.yandex.passport.internal.network.client.BackendClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The first commit's `AccountLinker` (core/linkage): a phonish account (alias type 10) is the one
 * that links the other account to itself, through `BackendClient.linkAccounts`.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAccountLinkerTest {
    private val app = PassportApp()
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    private fun linker(): AccountLinker {
        // Only TESTING gets a client, the environment both accounts sign in with.
        val chooser = BackendClientChooser.Builder()
            .putBackendClient(Environment.TESTING, BackendClient({ app.backend.url }))
            .build()
        return AccountLinker(core.accountsProvider, core.accountsUpdater, chooser)
    }

    private fun signInBoth(): Pair<Uid, Uid> {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 77, login = "phone", password = "pw", aliasType = 10))
        app.initialize()
        val portal = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "pw").uid
        val phonish = core.loginController.loginByPassword(PassportApiFacade.TESTING, "phone", "pw").uid
        return portal to phonish
    }

    @Test
    fun thePhonishAccountLinksThePortalOne() {
        val (portal, phonish) = signInBoth()

        linker().link(portal, phonish)

        // The key here is (42, 77), portal uid first, whereas the linkage tests key allowed links
        // phonish uid first.
        assertEquals("linked", app.backend.linkages[42L to 77L])
        // Uid 5 was never signed in on the device.
        assertThrows(PassportAccountNotFoundException::class.java) { linker().link(portal, Uid(Environment.TESTING, 5)) }
    }

    /** The backend no longer knows the linked account's master token: that account is dropped and reported not authorized. */
    @Test
    fun aRevokedTokenDropsItsAccount() {
        val (portal, phonish) = signInBoth()
        // Revokes on the backend only; the device still holds the driver's token until link
        // presents it.
        app.backend.revokeMasterTokens("driver")

        val error = assertThrows(PassportAccountNotAuthorizedException::class.java) { linker().link(portal, phonish) }

        // The message names uid 42, the portal account whose token was refused, not the phonish
        // one.
        assertEquals("Account with uid 42 not authorized", error.message)
        val accounts = core.accountsProvider.getAccounts()
        // Only the refused account's stored token is invalidated; the phonish account keeps a
        // valid one.
        assertFalse(accounts.findByUid(portal)!!.masterToken.isValid)
        assertTrue(accounts.findByUid(phonish)!!.masterToken.isValid)
    }
}
