package passport

import com.yandex.passport.api.exception.PassportCookieInvalidException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.Method
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The cookie sign-in on the method bus (`Method.AuthorizeByCookie`, run by `AuthorizeByCookiePerformer`
 * over `AuthByCookieUseCase`): a web session's cookies give the account's master token, the account
 * is fetched and kept; cookies the backend does not know fail as invalid cookies.
 */
@RunWith(RobolectricTestRunner::class)
class PassportCookieSignInTest {
    private val app = PassportApp()
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    @Test
    fun aWebSessionsCookiesSignTheAccountIn() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        val cookie = Cookie.create(Environment.TESTING, "https://passport.example.net/done", app.backend.openWebSession("driver"))

        val account = core.methodPerformDispatcher.execute(Method.AuthorizeByCookie(cookie)).getOrThrow()

        assertEquals(42L, account.uid.value)
        assertEquals(42L, core.methodPerformDispatcher.execute(Method.GetAccountByName("driver")).getOrThrow().uid.value)
    }

    @Test
    fun unknownCookiesFailAsInvalid() {
        app.initialize()
        val cookie = Cookie.create(Environment.TESTING, "https://passport.example.net/done", "Session_id=unknown")

        val failure = core.methodPerformDispatcher.execute(Method.AuthorizeByCookie(cookie)).exceptionOrNull()

        assertTrue("$failure", failure is PassportCookieInvalidException)
    }

    /** `Method.GetCodeByCookie` (`GetCodeByCookiePerformer`): a web session's cookie gives a code that signs its account in; an unknown cookie gives none. */
    @Test
    fun aWebSessionsCookieGivesACodeForItsAccount() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        val bus = core.methodPerformDispatcher
        val uid = Uid(Environment.TESTING, 42)

        val code = bus.execute(Method.GetCodeByCookie(Method.GetCodeByCookie.Params(uid, app.backend.openWebSession("driver"), "en"))).getOrThrow()

        assertEquals(Environment.TESTING, code.environment)
        assertEquals(42L, bus.execute(Method.AuthorizeByCode(Environment.TESTING, code.value)).getOrThrow().uid.value)
        assertTrue(bus.execute(Method.GetCodeByCookie(Method.GetCodeByCookie.Params(uid, "Session_id=unknown", "en"))).isFailure)
    }
}
