package passport

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.stash.StashCell
import host.Dart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase
import com.yandex.passport.internal.upgrader.UpgradeStatusRequestSource
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * A10/A24 through the SDK's own use cases: Dart's getUpgradeStatus reads the backend's completion
 * status (`GetUpgradeStatusUseCase`) and keeps it in the account's stash; a decline
 * (`AccountUpgradeReportUseCase`) marks the stash skipped with its postponement time.
 */
@RunWith(RobolectricTestRunner::class)
class PassportUpgradeStatusTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun completionStatusIsKeptInTheStashAndADeclineSkipsIt() {
        val driver = app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret").uid
        driver.upgradeStatus = "REQUIRED"

        val statuses = ArrayList<Dart.Event>()
        app.dart.listen("flutter_yandex_passport/upgrade_status_events") { statuses += it }
        app.success("getUpgradeStatus", mapOf("uid" to 42L))
        Dart.runUntil(15_000) { statuses.any { it == Dart.Event.Success("REQUIRED") } }
        assertEquals(PassportAccountUpgradeStatus.REQUIRED, core.accountsProvider.getAccounts().findByUid(uid)!!.upgradeStatus)
        app.success("cancelUpgradeStatus", mapOf("uid" to 42L))

        app.success("declineUpgradeAccount", mapOf("uid" to 42L))
        val stored = core.accountsProvider.getAccounts().findByUid(uid)!!
        assertEquals(PassportAccountUpgradeStatus.SKIPPED, stored.upgradeStatus)
        assertNotNull(stored.stash.getValue(StashCell.UPGRADE_POSTPONED_AT))
    }

    /** A master token the backend no longer knows: the read fails and the stored status stays. */
    @Test
    fun aRevokedTokenFailsTheReadAndKeepsTheStash() {
        val driver = app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret").uid
        val before = core.accountsProvider.getAccounts().findByUid(uid)!!.upgradeStatus
        driver.upgradeStatus = "REQUIRED"
        app.backend.revokeMasterTokens("driver")

        val result = runBlocking { core.getUpgradeStatusUseCase.execute(GetUpgradeStatusUseCase.Params(uid, UpgradeStatusRequestSource.REQUEST)) }
        assertTrue(result.isFailure)
        assertEquals(before, core.accountsProvider.getAccounts().findByUid(uid)!!.upgradeStatus)
    }
}
