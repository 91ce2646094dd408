/*
 * Exercises two address-building use cases on an account signed in by password.
 * ShowAuthCodeUseCase turns the auth-code page into a backend track address. The page's own query
 * (mode, lang), the uid and an app_id move into the track's return path. The returned address
 * keeps the page's host, carries track_id and drops mode. AuthQrUrlUseCase runs after the backend
 * revokes the account's master tokens; it fails with InvalidTokenException, and the stored client
 * token is gone.
 */
package passport

import android.net.Uri
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.usecase.AuthQrUrlUseCase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The auth-code and QR pages' addresses (`ShowAuthCodeUseCase`, `AuthQrUrlUseCase`): `UrlRestorer` puts the SDK's web parameters
 * and the account back into the page's address, the backend opens a web sign-in track returning
 * there, and the page opens signed in (the track's address, without the page's "mode").
 */
@RunWith(RobolectricTestRunner::class)
class PassportAuthCodeUrlTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own app and backend;
     * tearDown closes that backend.
     */
    private val app = PassportApp()
    /**
     * A getter, so the core is looked up from the activity on each use instead of once at
     * construction.
     */
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    @Test
    fun thePageOpensSignedInWithItsParametersRestored() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "pw").uid
        // Built by hand around the core's urlRestorer and personProfileHelper, with default
        // coroutine dispatchers.
        val useCase = ShowAuthCodeUseCase(CoroutineDispatchersImpl(), core.urlRestorer, core.personProfileHelper)

        val url = runBlocking {
            useCase.execute(ShowAuthCodeUseCase.Params(UrlUtils.from("https://passport.test/am/auth-code?mode=show&lang=tr"), uid))
        }.getOrThrow().uri

        // The backend records each opened track with its return path; single() also proves the
        // call opened exactly one.
        val (track, retpath) = app.backend.authRetpaths.entries.single().let { it.key to Uri.parse(it.value) }
        assertEquals(track, url.getQueryParameter("track_id"))
        assertEquals("passport.test", url.authority)
        // mode belonged to the page; it survives only inside the return path, as the next checks
        // show.
        assertNull(url.getQueryParameter("mode"))
        assertEquals("42", retpath.getQueryParameter("uid"))
        assertEquals("show", retpath.getQueryParameter("mode"))
        assertEquals("tr", retpath.getQueryParameter("lang"))
        assertNotNull(retpath.getQueryParameter("app_id"))
    }

    /** The QR page's address (`AuthQrUrlUseCase`): a master token the backend no longer knows drops the account's tokens here too. */
    @Test
    fun aRevokedTokenDropsTheAccountsTokens() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "pw").uid
        // Fetching a client token first gives the account a stored token, so the final assertNull
        // shows it was removed rather than never present.
        core.methodPerformDispatcher.execute(Method.GetToken(uid, null)).getOrThrow()
        app.backend.revokeMasterTokens("driver")
        val useCase = AuthQrUrlUseCase(CoroutineDispatchersImpl(), core.urlRestorer, core.personProfileHelper, core.tokenDroppingFacade)
        // The QR use case takes the common AccountUid, so the internal uid is rewrapped with the
        // same environment number and value.
        val accountUid = object : AccountUid {
            override val environment = CommonEnvironment.create(uid.environment.integer)
            override val value = uid.value
        }

        val result = runBlocking { useCase.execute(AuthQrUrlUseCase.Params(UrlUtils.from("https://passport.test/am/qr"), accountUid)) }

        assertTrue(result.exceptionOrNull() is InvalidTokenException)
        assertNull(core.databaseHelper.getClientTokenValue(uid))
    }
}
