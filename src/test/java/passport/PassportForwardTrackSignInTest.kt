package passport

import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.common.AndroidApplicationDetails
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * A sign-in track handed on by another app (`Method.AuthorizeByTrackId` on the method bus, run by
 * `AuthorizeByForwardTrackUseCase`): the backend gives the track's master token once, the account is
 * fetched and kept; and the location an account's requests go to (`CheckLocationIdUseCase`).
 */
@RunWith(RobolectricTestRunner::class)
class PassportForwardTrackSignInTest {
    private val app = PassportApp()
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    @Test
    fun aForwardedTrackSignsTheAccountInOnce() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        val track = TrackId(app.backend.openForwardTrack("driver"), Environment.TESTING)

        val account = core.methodPerformDispatcher.execute(Method.AuthorizeByTrackId(track)).getOrThrow()

        assertEquals(42L, account.uid.value)
        // Kept on the device.
        assertEquals(42L, core.methodPerformDispatcher.execute(Method.GetAccountByName("driver")).getOrThrow().uid.value)
        // The backend gives a track's token once.
        val again = core.methodPerformDispatcher.execute(Method.AuthorizeByTrackId(track)).exceptionOrNull()
        assertTrue("$again", again is PassportFailedResponseException)
    }

    @Test
    fun aLocationTheConfigDoesNotNameReadsTheConfigAgainThenFallsBack() {
        app.initialize()
        val packageName = AndroidApplicationDetails(app.activity, core.properties).applicationPackageName()
        app.backend.config = JSONObject().put("backends", JSONArray().put(JSONObject().put("app_ids", JSONArray(listOf(packageName)))
            .put("locations", JSONArray().put(JSONObject().put("location_id", 225).put("mobileproxy", "proxy.example.net").put("webam", "am.example.net")))))
        fun check(location: Long?) = runBlocking { core.checkLocationIdUseCase.execute(CheckLocationIdUseCase.Params(Environment.TESTING, location)) }

        assertEquals(CheckLocationIdUseCase.DEFAULT, check(null))
        assertEquals(0, app.backend.configRequests)
        assertEquals(225L, check(225))
        assertEquals(1, app.backend.configRequests)
        assertEquals(225L, check(225))
        assertEquals(1, app.backend.configRequests)
        // An unknown location: the config is up to date, so nothing is read, and the default hosts serve it.
        assertEquals(CheckLocationIdUseCase.DEFAULT, check(159))
        assertEquals(1, app.backend.configRequests)
    }
}
