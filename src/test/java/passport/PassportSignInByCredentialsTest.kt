/*
 * Signs in through the method bus with `AuthorizeByUserCredentials`. A wrong password must fail
 * with `PassportFailedResponseException` and leave the master account list empty. The right
 * password must then return account 42 and make it the only stored master account. The account is
 * added to the backend before `initialize`, and each call's `Result` is checked for its exception
 * or its value.
 */
package passport

import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.methods.Method
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/** A23: `AuthorizeByUserCredentials` on the method bus signs in with a login and password. */
@RunWith(RobolectricTestRunner::class)
class PassportSignInByCredentialsTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun credentialsSignInStoresTheAccount() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val bus = core.methodPerformDispatcher

        // A wrong password is refused and stores nothing.
        val refused = bus.execute(Method.AuthorizeByUserCredentials(UserCredentials(Environment.TESTING, "driver", "wrong")))
            .exceptionOrNull()
        // The refused result's `toString` is the assertion message, so a different failure shows
        // what actually came back.
        assertTrue(refused.toString(), refused is PassportFailedResponseException)
        assertTrue(core.accountsProvider.getAccounts().masterAccounts.isEmpty())

        val account = bus.execute(Method.AuthorizeByUserCredentials(UserCredentials(Environment.TESTING, "driver", "secret")))
            .getOrThrow()
        assertEquals(42L, account.uid.value)
        assertEquals(listOf(42L), core.accountsProvider.getAccounts().masterAccounts.map { it.uid.value })
    }
}
