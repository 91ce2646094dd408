/*
 * Signs in one account, force-removes it with its token revoked, and checks both the backend's
 * view of the master token and the device's account list. The first test writes the SDK's own
 * client id into the account's master token info and registers that id with the backend, so the
 * revoke is accepted and the token stops being valid. The second test registers only another
 * client id, so the token stays valid, but the account is removed from the device in both cases.
 */
package passport

import android.accounts.AccountManager
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.report.reporters.RevokePlace
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * An account removed with its token revoked: `AccountsUpdater.forceRemove` -> `RevokeMasterTokenUseCase`
 * (the client's credentials through `AccountTokenUseCase` over `AndroidAccountManagerHelper`) -> the
 * backend's `/1/revoke_token`.
 */
@RunWith(RobolectricTestRunner::class)
class PassportRevokeMasterTokenTest {
    private val app = PassportApp()
    /**
     * A getter, so each use calls `PassportInitialization.core` again, after `signIn` has run
     * `initialize`.
     */
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    private fun signIn(): MasterAccount {
        // The account is added to the backend before `initialize` and signed in after it, as the
        // other tests in this package do.
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        // `single()` also checks that the sign-in left exactly one master account.
        return core.accountsProvider.getAccounts().masterAccounts.single()
    }

    private fun removeWithRevoke(account: MasterAccount) = runBlocking {
        // `runBlocking` makes the test wait until `forceRemove` has finished before checking the
        // backend and the device.
        core.accountsUpdater.forceRemove(account, true, true, RevokePlace.REMOVE_ACCOUNT_API)
    }

    @Test
    fun removingAnAccountRevokesItsMasterTokenUnderItsClientsCredentials() {
        val account = signIn()
        val clientId = core.properties.getCredentials(Environment.TESTING)!!.clientId
        // The token info names the SDK's own client id under `x_token_client_id`, and is written
        // before removal so the revoke can read it.
        AccountManager.get(app.activity).setUserData(
            account.account, AndroidAccountManagerHelper.KEY_MASTER_TOKEN_INFO, JSONObject().put("x_token_client_id", clientId).toString()
        )
        // The backend accepts a revoke only from clients it knows, so the SDK's client is
        // registered here.
        app.backend.knownClients += clientId

        removeWithRevoke(account)

        // The revoke reached the backend: it no longer treats the token as valid.
        assertFalse(app.backend.isMasterTokenValid(account.masterToken.value))
        assertTrue(core.accountsProvider.getAccounts().masterAccounts.isEmpty())
    }

    /** The backend refuses the SDK's client: the token stays valid there, the account still leaves the device. */
    @Test
    fun aRefusedRevokeStillRemovesTheAccount() {
        val account = signIn()
        // Only a different client is known, and no token info is written, so the backend refuses
        // the revoke.
        app.backend.knownClients += "another-client"

        removeWithRevoke(account)

        assertTrue(app.backend.isMasterTokenValid(account.masterToken.value))
        // The refusal does not stop the removal: the device is left with no master accounts.
        assertTrue(core.accountsProvider.getAccounts().masterAccounts.isEmpty())
    }
}
