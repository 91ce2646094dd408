/*
 * Signs an account in by password, then asks FetchAuthCookieUseCase for a host's session cookie.
 * The result carries the account's uid and a single Session_id cookie scoped to that host. A uid
 * the device does not hold fails with PassportAccountNotFoundException.
 */
package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.usecase.FetchAuthCookieUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The first commit's `FetchAuthCookieUseCase` (the web sign-in engine's session cookie for a
 * stored account): the backend's cookie for the page's host; an unknown uid fails.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAuthCookieFetchTest {
    private val app = PassportApp()
    /**
     * A getter, so the core is looked up from the activity on each use rather than at
     * construction.
     */
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    @Test
    fun aStoredAccountGetsItsSessionCookie() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret").uid

        // getOrThrow turns a failed fetch into a test failure; the unknown-uid call below keeps
        // its Result instead.
        val cookie = runBlocking { core.fetchAuthCookieUseCase.execute(FetchAuthCookieUseCase.Params("yandex.ru", uid)) }.getOrThrow()

        assertEquals(uid, cookie.uid)
        assertTrue(cookie.cookies.single().startsWith("Session_id="))
        assertTrue(cookie.cookies.single().endsWith("Domain=yandex.ru"))
        // Uid 7 was never signed in, so the returned Result holds the failure rather than the call
        // throwing it.
        val unknown = runBlocking {
            core.fetchAuthCookieUseCase.execute(FetchAuthCookieUseCase.Params("yandex.ru", Uid(Environment.TESTING, 7)))
        }
        assertTrue(unknown.exceptionOrNull() is PassportAccountNotFoundException)
    }
}
