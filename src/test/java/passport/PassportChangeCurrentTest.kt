/*
 * Drives ChangeCurrentViewModel to switch the current account, then reads the result from
 * currentMasterAccountResolver. switchTo builds a fresh view model for each call, starts it for
 * the uid and waits up to 15 s for its result. Two accounts are signed in first in PRODUCTION. The
 * test switches to each in turn and then tries an unknown uid.
 */
package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentViewModel
import host.Dart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The change-current challenge (ChangeCurrentViewModel's model through the set-current-account graph):
 * the challenge is asked (the stand-in cannot answer it, which does not block), then the account becomes
 * the current one; an unknown account fails and the current one stays.
 */
@RunWith(RobolectricTestRunner::class)
class PassportChangeCurrentTest {
    private val app = PassportApp()
    /**
     * A getter, so the core is looked up on each use, after app.initialize() has run inside the
     * test.
     */
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    private fun switchTo(uid: Uid): Result<Unit> {
        val viewModel = ChangeCurrentViewModel()
        viewModel.start(uid, PassportTheme.LIGHT)
        // The result stays null until the view model finishes, so it is read only once it is set.
        Dart.runUntil(15_000) { viewModel.result.value != null }
        return viewModel.result.value!!
    }

    @Test
    fun theChosenAccountBecomesTheCurrentOne() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 43, login = "second", password = "pw"))
        app.initialize()
        val first = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "driver", "pw").uid
        val second = core.loginController.loginByPassword(PassportApiFacade.PRODUCTION, "second", "pw").uid

        // Each successful switch is checked against the resolver, so the current account really
        // changes between the two.
        assertTrue(switchTo(first).isSuccess)
        assertEquals(first, core.currentMasterAccountResolver.currentMasterAccount?.uid)
        assertTrue(switchTo(second).isSuccess)
        assertEquals(second, core.currentMasterAccountResolver.currentMasterAccount?.uid)

        // Uid 999 matches no stored account, so the switch fails with
        // PassportAccountNotFoundException and the second account stays current.
        assertTrue(switchTo(Uid.create(Environment.PRODUCTION, 999)).exceptionOrNull() is PassportAccountNotFoundException)
        assertEquals(second, core.currentMasterAccountResolver.currentMasterAccount?.uid)
    }
}
