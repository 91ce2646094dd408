package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.ErrorCodeMapper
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
 * The name screen's model from the sign-in graph the process's graph makes
 * (`createDomikComponent` -> `newUsernameInputViewModel`): the name goes to the phonish upgrade, whose
 * request has no path in the first commit (the backend stand-in is unreachable), so the screen ends
 * on the network error with progress off and no result.
 */
@RunWith(RobolectricTestRunner::class)
class PassportDomikNameScreenTest {
    private val app = PassportApp()
    private val common = DomikCommonViewModel()

    @After
    fun tearDown() = app.close()

    @Test
    fun aNameGivenWhileTheUpgradeIsUnreachableEndsOnTheNetworkError() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val account = PassportInitialization.core(app.activity).loginController
            .loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val model = DiGraphHolder.getPassportProcessGlobalComponent().createDomikComponent(
            DomikDependencies(
                Robolectric.buildActivity(DomikActivity::class.java).get(),
                LoginProperties(filter = Filter.Builder().withPrimaryEnvironment(PassportApiFacade.TESTING).build()),
                common,
            )
        ).newUsernameInputViewModel()

        model.submitName("Ivan", "Petrov", account, "track-1")

        Dart.runUntil(15_000) { model.errorCodeEvent.value != null }
        assertEquals(ErrorCodeMapper.NETWORK_ERROR, model.errorCodeEvent.value!!.errorCode)
        assertEquals(false, model.showProgressData.value)
        assertNull(common.resultEvent.value)
    }
}
