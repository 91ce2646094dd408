/*
 * Builds the external-action view model from the process graph's sign-in component. Its
 * dependencies are an unstarted DomikActivity, login properties filtered to TESTING and a shared
 * DomikCommonViewModel. Each test then signs in by cookie and waits on the models' live data. A
 * known web session's cookie posts the account, with the PASSWORD login action, to the shared
 * model. An unknown cookie posts an error code, turns progress off and leaves the shared result
 * empty.
 */
package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikCommonViewModel
import com.yandex.passport.internal.ui.domik.di.DomikDependencies
import host.Dart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The external action's sign-in by a web session's cookie, through the sign-in graph the process's
 * graph makes (`createDomikComponent` -> `newExternalActionViewModel`): the router hands the signed-in
 * account to the host's shared view model; a cookie the backend does not know ends on the error event.
 */
@RunWith(RobolectricTestRunner::class)
class PassportDomikExternalActionTest {
    private val app = PassportApp()
    /**
     * This single instance is passed into the graph, so the test can read the result event the
     * router posts to it.
     */
    private val common = DomikCommonViewModel()

    @After
    fun tearDown() = app.close()

    /**
     * Each call makes a new component and model. The activity is built but never set up.
     */
    private fun externalAction() = DiGraphHolder.getPassportProcessGlobalComponent().createDomikComponent(
        DomikDependencies(
            Robolectric.buildActivity(DomikActivity::class.java).get(),
            LoginProperties(filter = Filter.Builder().withPrimaryEnvironment(PassportApiFacade.TESTING).build()),
            common,
        )
    ).newExternalActionViewModel()

    @Test
    fun aWebSessionsCookieFinishesTheSignInWithItsAccount() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()

        externalAction().authorizeByCookie(null, Cookie.create(Environment.TESTING, "https://passport.example.net/done", app.backend.openWebSession("driver")))

        // The result arrives later, so runUntil polls for it for up to 15 000 ms.
        Dart.runUntil(15_000) { common.resultEvent.value != null }
        assertEquals(42L, common.resultEvent.value!!.masterAccount.uid.value)
        // A cookie sign-in is reported with the PASSWORD login action.
        assertEquals(PassportLoginAction.PASSWORD, common.resultEvent.value!!.loginAction)
    }

    @Test
    fun unknownCookiesEndOnTheErrorEvent() {
        app.initialize()
        val model = externalAction()

        model.authorizeByCookie(null, Cookie.create(Environment.TESTING, "https://passport.example.net/done", "Session_id=unknown"))

        Dart.runUntil(15_000) { model.errorCodeEvent.value != null }
        // On failure the progress flag ends false and nothing reaches the shared model.
        assertEquals(false, model.showProgressData.value)
        assertNull(common.resultEvent.value)
    }
}
