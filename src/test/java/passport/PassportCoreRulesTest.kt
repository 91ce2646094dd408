/*
 * Checks the core's token, logout and account rules directly through PassportApiFacade and the
 * login controller, with no Dart channel involved. setUp configures the facade with TESTING client
 * credentials, points the backend URL at the local backend, adds account 42 and registers the
 * client id. signIn logs that account in by password. Each test then uses the backend's controls
 * (token validity, master-token revocation, the logout challenge flag, closing) and checks what
 * the facade reports.
 */
package passport

import android.app.Application
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportEnvironmentCredentials
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUrlType
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportChallengeRequiredException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.properties.UpdateableProperties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import passportbackend.PassportBackendStandIn

/**
 * The rules the passport jobs rest on: token storage and reuse, revocation, logout with a
 * challenge, unknown accounts, host choice.
 */
@RunWith(RobolectricTestRunner::class)
class PassportCoreRulesTest {
    private val backend = PassportBackendStandIn()
    private lateinit var driver: PassportBackendStandIn.Account
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PassportApiFacade.setup(
            context,
            PassportApiFacade.createClientConfigurationBuilder()
                .setEnvironmentCredentials(PassportApiFacade.TESTING, PassportEnvironmentCredentials.from("enc-id", "enc-secret"))
                .build()
        )
        // This runs before any sign-in so that every request made later in the test goes to
        // backend.url.
        pointAt(backend.url)
        driver = backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret", displayName = "Driver One"))
        // Registers with the backend the same client id the configuration above uses.
        backend.knownClients += "enc-id"
    }

    @After
    fun tearDown() = backend.close()

    private fun pointAt(url: String) = PassportApiFacade.create(context).updateProperties(
        UpdateableProperties.builder().setUrls { it.put(PassportUrlType.BACKEND, url) }.build()
    )

    private fun signIn(): PassportUid =
        PassportInitialization.core(context).loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret").uid

    @Test
    fun tokenIsStoredOnceAndDroppedOnRequest() {
        val api = PassportApiFacade.create(context)
        val uid = signIn()
        val token = api.getToken(uid).value
        // A second getToken returns the same value, so the first token was stored and reused
        // rather than requested again.
        assertEquals(token, api.getToken(uid).value)
        assertTrue(backend.isClientTokenValid(token))

        api.dropToken(token)
        assertFalse(backend.isClientTokenValid(token))
        // Once dropped, the token is invalid at the backend, and the next getToken yields a
        // different one.
        assertNotEquals(token, api.getToken(uid).value)
    }

    @Test
    fun revokedMasterTokenMakesTheAccountNotAuthorized() {
        val api = PassportApiFacade.create(context)
        val uid = signIn()
        backend.revokeMasterTokens("driver")
        // With the master token refused, getToken fails as not authorized. The account stays on
        // the device but is no longer loginable.
        assertThrows<PassportAccountNotAuthorizedException> { api.getToken(uid, PassportEnvironmentCredentials.from("enc-id", "enc-secret")) }
        assertFalse((api.getAccount(uid) as com.yandex.passport.api.PassportAccountDetails).isLoginable)
    }

    @Test
    fun logoutAsksForTheChallengeWhenTheBackendWantsOne() {
        val api = PassportApiFacade.create(context)
        val uid = signIn()
        driver.challengeOnLogout = true
        assertThrows<PassportChallengeRequiredException> { api.tryLogout(uid) }
        // The challenge failure leaves the account signed in. getToken must still succeed here, or
        // the test throws.
        api.getToken(uid)
    }

    @Test
    fun logoutKeepsTheAccountButDropsItsTokens() {
        val api = PassportApiFacade.create(context)
        val uid = signIn()
        api.tryLogout(uid)
        // Logout keeps the account and its display name but removes its tokens. Only clearAccount
        // removes the account, after which getAccount reports it as not found.
        assertEquals("Driver One", api.getAccount(uid).primaryDisplayName)
        assertThrows<PassportAccountNotAuthorizedException> { api.getToken(uid) }
        api.clearAccount(uid)
        assertThrows<PassportAccountNotFoundException> { api.getAccount(uid) }
    }

    @Test
    fun unknownUidAndUnreachableHostAreReported() {
        val api = PassportApiFacade.create(context)
        assertThrows<PassportAccountNotFoundException> { api.getAccount(PassportUid.Factory.create(PassportApiFacade.TESTING, 7)) }
        // Closing the backend makes its host unreachable, so the password sign-in surfaces as
        // PassportIOException.
        backend.close()
        assertThrows<PassportIOException> { signIn() }
    }

    /**
     * Passes only if block throws a T. Any other throwable is rethrown wrapped with the expected
     * type's name, and a block that returns normally also fails. Being inline with a reified T
     * lets the is check work.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            if (e is T) return
            throw AssertionError("expected ${T::class.java.simpleName}, got $e", e)
        }
        throw AssertionError("expected ${T::class.java.simpleName}")
    }
}
