/*
 * Signs an account in, then asks AuthorizationUrlByUidUseCase for its authorization page. The
 * page's track_id must be the single track the backend opened, and the result carries the uid's
 * environment. The track's return address shares its authority with the result's frontend. A uid
 * the device does not hold gives a failed result.
 */
package passport

import android.net.Uri
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.usecase.AuthorizationUrlByUidUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * An account's authorization page by uid (`AuthorizationUrlByUidUseCase`, built as the component's
 * `UserInfoUseCaseFactory` builds it): the page opens the backend's web sign-in track on the
 * account's frontend; an unknown uid fails.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAuthorizationUrlByUidTest {
    private val app = PassportApp()
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    @Test
    fun anAccountsPageOpensItsTrackOnItsFrontend() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "pw").uid

        val result = runBlocking { core.authorizationUrlByUidUseCase.execute(AuthorizationUrlByUidUseCase.Params(uid)) }.getOrThrow()

        // single() also asserts that the call opened exactly one web sign-in track.
        val track = app.backend.authRetpaths.keys.single()
        assertEquals(track, Uri.parse(result.url).getQueryParameter("track_id"))
        assertEquals(uid.environment, result.environment)
        // The return path the backend stored for the track points at the same host as the frontend
        // the use case reports.
        assertEquals(result.frontendUri.authority, Uri.parse(app.backend.authRetpaths.getValue(track)).authority)

        // Same environment but value 7, an account that was never added or signed in.
        val unknown = runBlocking { core.authorizationUrlByUidUseCase.execute(AuthorizationUrlByUidUseCase.Params(Uid.create(uid.environment, 7))) }
        assertTrue(unknown.isFailure)
    }
}
