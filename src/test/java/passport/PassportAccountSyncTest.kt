package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportSyncLimitExceededException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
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
 * A23: the account sync and profile on the SDK's method bus (`PerformSync`, `GetPersonProfile`
 * through `PersonProfileHelper`).
 */
@RunWith(RobolectricTestRunner::class)
class PassportAccountSyncTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    private val uid = Uid.create(Environment.TESTING, 42)

    private fun signIn(): PassportBackendStandIn.Account {
        val driver = app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        return driver
    }

    private fun storedName() =
        PassportInitialization.core(app.activity).accountsProvider.getAccounts().findByUid(uid)?.displayName

    /** A sync fetches the account again now; ten syncs a day at most, older ones no longer count. */
    @Test
    fun syncRefreshesTheAccountTenTimesADay() {
        val driver = signIn()
        val core = PassportInitialization.core(app.activity)
        val bus = core.methodPerformDispatcher
        driver.displayName = "Ivan the Driver"

        bus.execute(Method.PerformSync(uid)).getOrThrow()
        assertEquals("Ivan the Driver", storedName())

        val now = System.currentTimeMillis()
        val dayAndMore = 25 * 3600 * 1000L
        // Nine syncs within the day and three a day old: the tenth goes through, the eleventh not.
        core.preferenceStorage.syncTimestamps(uid).set(List(9) { now - 1000L } + List(3) { now - dayAndMore })
        bus.execute(Method.PerformSync(uid)).getOrThrow()
        driver.displayName = "Ivan"
        val refused = bus.execute(Method.PerformSync(uid)).exceptionOrNull()
        assertTrue(refused.toString(), refused is PassportSyncLimitExceededException)
        assertEquals("Ivan the Driver", storedName())

        // An account the device does not hold is not found (the attempt still counts).
        core.preferenceStorage.syncTimestamps(uid).set(emptyList())
        val unknown = Uid.create(Environment.TESTING, 7)
        assertTrue(bus.execute(Method.PerformSync(unknown)).exceptionOrNull() is PassportAccountNotFoundException)
    }

    /** The profile comes from the backend for the stored account's master token. */
    @Test
    fun personProfileComesFromTheBackend() {
        val driver = signIn()
        driver.displayName = "Ivan the Driver"
        val bus = PassportInitialization.core(app.activity).methodPerformDispatcher

        val profile = bus.execute(Method.GetPersonProfile(uid, forceRefresh = true)).getOrThrow()
        assertEquals("Ivan the Driver", profile.displayName)
        assertEquals(listOf("driver", "Ivan the Driver"), profile.displayNames)

        // A master token the backend no longer knows is refused.
        app.backend.revokeMasterTokens("driver")
        val refused = bus.execute(Method.GetPersonProfile(uid, forceRefresh = true)).exceptionOrNull()
        assertTrue(refused.toString(), refused is PassportAccountNotAuthorizedException)
    }
}
