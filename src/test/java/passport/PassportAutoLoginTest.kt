/*
 * Drives the SDK's token and account handling against the backend after app.initialize(). It
 * covers the auto-login choice among signed-in accounts and the GetToken, DropToken,
 * AuthorizeByRawJson, OnNewPushToken and RemoveAccount methods sent through the core's
 * methodPerformDispatcher. Accounts are added to the backend and signed in by password first, so
 * tests start from stored master tokens. Failures are read from the returned Result rather than
 * caught.
 */
package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.autologin.AutoLoginUseCase
import com.yandex.passport.internal.database.DatabaseStorage
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.internal.core.accounts.AccountsRemover
import com.yandex.passport.internal.report.reporters.RevokePlace
import com.yandex.passport.internal.entities.Uid
import host.Dart
import com.yandex.passport.internal.methods.Method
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
 * A25 auto-login choice and the client-token use case under it (Method.GetToken on the SDK's bus),
 * on the SDK the Application set up, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAutoLoginTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    /**
     * Registers the account with the backend before logging in, always with the password "secret";
     * the returned master account is what the tests pass around.
     */
    private fun signIn(uid: Long, login: String) = run {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = uid, login = login, password = "secret"))
        PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.TESTING, login, "secret")
    }

    @Test
    fun autoLoginPicksTheFirstEnabledAccountThatGetsAToken() {
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val driver = signIn(42, "driver")
        val courier = signIn(43, "courier")
        // Disabling auto-login for the driver leaves the courier as the only candidate, even
        // though the driver is listed first.
        core.preferenceStorage.getAccountPreferences(driver.uid).isAutoLoginDisabled = true

        // Passes the accounts in the given order; getOrThrow makes a failed use case fail the
        // test, so null here means only that no account was chosen.
        fun choose(mode: PassportAutoLoginMode, vararg accounts: com.yandex.passport.internal.account.MasterAccount) =
            runBlocking { core.autoLoginUseCase.execute(AutoLoginUseCase.Params(mode, accounts.toList())) }.getOrThrow()

        assertEquals(courier.uid, choose(PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT, driver, courier)?.uid)
        // Exactly-one mode refuses a choice between two accounts.
        assertNull(choose(PassportAutoLoginMode.EXACTLY_ONE_ACCOUNT, driver, courier))

        // The mistake: the backend no longer knows the courier's master token, so no account gets
        // a token and none is chosen; the courier's master token is dropped.
        app.backend.revokeMasterTokens("courier")
        assertNull(choose(PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT, driver, courier))
        // The courier's stored master token is now invalid, read back through a fresh retrieve().
        assertFalse(core.accountsRetriever.retrieve().findByUid(courier.uid)!!.masterToken.isValid)
    }

    @Test
    fun getTokenOnTheBusTakesStoredThenLegacyThenNewTokens() {
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val driver = signIn(42, "driver")
        val bus = core.methodPerformDispatcher

        // The first call gets a token the backend accepts; the second returns an equal token.
        val token = bus.execute(Method.GetToken(driver.uid, null)).getOrThrow()
        assertTrue(app.backend.isClientTokenValid(token.value))
        assertEquals(token, bus.execute(Method.GetToken(driver.uid, null)).getOrThrow())

        // An unknown uid is the performer's "not found".
        val unknown = bus.execute(Method.GetToken(Uid.create(Environment.TESTING, 7), null)).exceptionOrNull()
        assertTrue(unknown is PassportAccountNotFoundException)

        // A token an earlier SDK kept by login is moved to the new store and used as it is.
        core.databaseHelper.dropAccount(driver.uid)
        val credentials = core.properties.getCredentials(Environment.TESTING)!!
        // The legacy row is keyed by display login and the environment's client id, not by uid.
        DatabaseStorage(app.activity).writableDatabase.execSQL(
            "INSERT INTO tokens (login, client_id, token) VALUES (?, ?, ?)",
            arrayOf(driver.displayLogin, credentials.clientId, "legacy-token")
        )
        assertEquals("legacy-token", bus.execute(Method.GetToken(driver.uid, null)).getOrThrow().value)
        // After the move the legacy row is gone and the same value is stored under the uid.
        assertNull(DatabaseStorage(app.activity).getClientToken(driver.displayLogin, credentials.clientId))
        assertEquals("legacy-token", core.databaseHelper.getClientToken(driver.uid, credentials.clientId)?.value)
    }

    @Test
    fun dropTokenOnTheBusForgetsTheTokenAndEndsThePushSubscription() {
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val driver = signIn(42, "driver")
        val bus = core.methodPerformDispatcher
        val token = bus.execute(Method.GetToken(driver.uid, null)).getOrThrow()

        // The mistake: a token no account holds is dropped without touching any account.
        bus.execute(Method.DropToken(ClientToken("unknown", token.decryptedClientId))).getOrThrow()
        // The driver's stored token is unchanged after the unknown token is dropped.
        assertEquals(token.value, core.databaseHelper.getClientTokenValue(driver.uid))

        bus.execute(Method.DropToken(token)).getOrThrow()
        assertNull(core.databaseHelper.getClientTokenValue(driver.uid))
        assertFalse(core.pushSubscriber.isSubscribed(driver.uid))
        // The unsubscription reaches the backend asynchronously, so the test waits up to 15
        // seconds, reading the list under the backend's lock.
        Dart.runUntil(15_000) { synchronized(app.backend) { app.backend.pushUnsubscribed.isNotEmpty() } }
        // Exactly one unsubscription, for uid 42.
        assertEquals(listOf("42"), synchronized(app.backend) { app.backend.pushUnsubscribed.toList() })
    }

    @Test
    fun rawJsonAuthorizationAddsTheAccountOfItsMasterToken() {
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        // Authorizes straight through the backend client to get a master token without the SDK
        // storing an account, as the check after the failed call shows.
        val reply = core.backendClient(PassportApiFacade.TESTING).authorizeByPassword("driver", "secret", "id", "secret")
        val bus = core.methodPerformDispatcher

        // The mistake: a reply without the master token adds nothing.
        assertTrue(bus.execute(Method.AuthorizeByRawJson(Environment.TESTING, """{"uid": 42}""")).isFailure)
        assertNull(core.accountsRetriever.retrieve().findByUid(Uid.create(Environment.TESTING, 42)))

        val json = """{"uid": 42, "x_token": "${reply.masterToken.value}"}"""
        // With x_token present the account is stored, and its uid comes from the JSON.
        assertEquals(42L, bus.execute(Method.AuthorizeByRawJson(Environment.TESTING, json)).getOrThrow().uid.value)
        assertEquals("driver", core.accountsRetriever.retrieve().findByUid(Uid.create(Environment.TESTING, 42))?.login)
        // A new push token is taken (no push service here gives one to subscribe with).
        assertTrue(bus.execute(Method.OnNewPushToken("push-token")).isSuccess)
    }

    @Test
    fun removeAccountIsRefusedToThisAppAndForcedRemovalRevokesTheMasterToken() {
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val driver = signIn(42, "driver")

        // The mistake: this app is not one allowed to remove accounts through the API.
        val refused = core.methodPerformDispatcher.execute(Method.RemoveAccount(driver.uid)).exceptionOrNull()
        // The refusal surfaces as PassportRuntimeUnknownException, and the account stays stored.
        assertTrue(refused is PassportRuntimeUnknownException)
        assertEquals(driver.uid, core.accountsRetriever.retrieve().findByUid(driver.uid)?.uid)

        // Built by hand around the core's retriever, updater and reporter, so removal does not go
        // through the method bus that refused it.
        val remover = AccountsRemover(app.activity, core.accountsRetriever, core.accountsUpdater, core.eventReporter)
        // Uid 7 is not held on the device, so forced removal returns false; for the driver it
        // returns true and the account is gone.
        assertFalse(remover.forceRemoveAccount(Uid.create(Environment.TESTING, 7), false, true, RevokePlace.UNKNOWN))
        assertTrue(remover.forceRemoveAccount(driver.uid, false, true, RevokePlace.UNKNOWN))
        assertNull(core.accountsRetriever.retrieve().findByUid(driver.uid))
        // The backend no longer accepts the removed account's master token, so getUserInfo throws
        // and runCatching records the failure.
        val revoked = runCatching { core.backendClient(PassportApiFacade.TESTING).getUserInfo(driver.masterToken) }
        assertTrue(revoked.isFailure)
    }
}
