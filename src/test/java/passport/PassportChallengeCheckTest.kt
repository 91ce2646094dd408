package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The challenge check before an action (`GetChallengeUseCase`, built as the component's
 * `GetChallengeUseCaseFactory` builds it): it asks the backend with the account's client token; the
 * stand-in has no answer of its own for the request (its path is in no file of the first commit) and
 * refuses the token as for an unknown call, so the check fails with the backend's error; an unknown
 * uid fails before any request.
 */
@RunWith(RobolectricTestRunner::class)
class PassportChallengeCheckTest {
    private val app = PassportApp()
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    @Test
    fun theCheckAsksTheBackendWithTheAccountsClientToken() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "pw").uid

        val refused = runBlocking { core.getChallengeUseCase.execute(uid) }
        assertTrue(refused.exceptionOrNull().toString(), refused.exceptionOrNull() is InvalidTokenException)

        val unknown = runBlocking { core.getChallengeUseCase.execute(Uid.create(uid.environment, 7)) }
        assertTrue(unknown.exceptionOrNull() is PassportAccountNotFoundException)
    }
}
