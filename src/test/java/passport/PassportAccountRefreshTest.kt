/*
 * Signs a backend account in through the login controller, then reads the device's stored account
 * to see what the fetch chain wrote. signIn registers uid 42 with child uid 77, initializes the
 * app and logs in. stored takes the single master account, and children reads child rows straight
 * from the SQL database. The tests change the backend's copy of the account, call getAccountInfo
 * or the refresher, and compare the stored account before and after. Each test must call signIn
 * first, because signIn also runs app.initialize().
 */
package passport

import com.yandex.passport.api.GetAccountInfoProperties
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.PassportInitialization
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The account fetch chain (`GetUserInfoRequest` -> `UserInfoDataMapper` -> `GetAllUserInfoUseCase`
 * -> `FetchMasterAccountUseCase`/`ModernAccountRefresher`): sign-in stores the account as the
 * backend describes it, and the Java facade's account info refreshes the stored account.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAccountRefreshTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    private fun signIn(): PassportBackendStandIn.Account {
        val driver = app.backend.addAccount(
            PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret", childUids = setOf(77))
        )
        app.initialize()
        PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        return driver
    }

    /**
     * Same TESTING environment and uid 42 as the signed-in account, built with the API factory
     * that getAccountInfo takes.
     */
    private val uid = PassportUid.Factory.create(PassportApiFacade.TESTING, 42)

    /**
     * single() fails unless exactly one master account is stored; the cast expects a
     * ModernAccount.
     */
    private fun stored(): ModernAccount =
        PassportInitialization.core(app.activity).accountsProvider.getAccounts().masterAccounts.single() as ModernAccount

    /**
     * Reads children rows by parent login. generateSequence stops at the first null, which comes
     * when moveToNext returns false, and use closes the cursor afterwards.
     */
    private fun children(): List<Long> =
        PassportInitialization.core(app.activity).databaseHelper.readableDatabase
            .rawQuery("SELECT uid FROM children WHERE parent_name = ?", arrayOf("driver"))
            .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }.toList() }

    @Test
    fun accountInfoRefreshesTheStoredAccount() {
        val driver = signIn()
        assertEquals("driver", stored().displayName)
        assertEquals(listOf(77L), children())
        // A retrieval time above zero shows that sign-in stamped the account when it fetched it.
        assertTrue(stored().userInfoRetrievalTime > 0)

        // Changes only the backend's copy, so a new stored name can come only from a refresh.
        driver.displayName = "Ivan the Driver"
        val info = PassportApiFacade.create(app.activity).getAccountInfo(uid, GetAccountInfoProperties())

        assertEquals("Ivan the Driver", info.value)
        assertEquals("Ivan the Driver", stored().displayName)
    }

    /** A refresh that is not forced waits out the refresh period: the backend is not asked again. */
    @Test
    fun anUnforcedRefreshWithinTheDayKeepsTheAccount() {
        val driver = signIn()
        driver.displayName = "Ivan the Driver"
        val core = PassportInitialization.core(app.activity)

        // Not forced, and sign-in has only just set the retrieval time, so the stored account
        // comes back unchanged.
        val kept = runBlocking { core.modernAccountRefresher.refresh(stored(), force = false) }

        assertEquals("driver", kept.displayName)
        assertEquals("driver", stored().displayName)
    }

    /** With rotation on, a master token the backend asks to reset is replaced, and the old one revoked. */
    @Test
    fun aMasterTokenTheBackendAsksToResetIsReplaced() {
        val driver = signIn()
        val core = PassportInitialization.core(app.activity)
        val old = stored().masterToken.value
        // Registers this app's TESTING client id in the backend's masterClients; the !! fails if
        // no TESTING credentials are configured.
        app.backend.masterClients += core.properties.getCredentials(Environment.TESTING)!!.clientId
        // Switches rotation on through the process-global experiment overrides before the fetch.
        DiGraphHolder.getPassportProcessGlobalComponent().getExperimentsOverrides().put("master_token_rotation", "1")
        driver.needTokenReset = true

        PassportApiFacade.create(app.activity).getAccountInfo(uid, GetAccountInfoProperties())

        val new = stored().masterToken.value
        // The stored token changed, and the backend accepts only the new one.
        assertNotEquals(old, new)
        assertTrue(app.backend.isMasterTokenValid(new))
        assertFalse(app.backend.isMasterTokenValid(old))
    }

    /** A master token the backend no longer knows: the account stays listed, its token dropped. */
    @Test
    fun aRevokedMasterTokenIsDroppedOnRefresh() {
        signIn()
        app.backend.revokeMasterTokens("driver")

        // The refusal reaches the caller as PassportAccountNotAuthorizedException, yet stored()
        // still finds the single account, now with an invalid token.
        assertThrows(PassportAccountNotAuthorizedException::class.java) {
            PassportApiFacade.create(app.activity).getAccountInfo(uid, GetAccountInfoProperties())
        }
        assertFalse(stored().masterToken.isValid)
    }
}
