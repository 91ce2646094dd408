/*
 * Signs in one account, marks its upgrade as skipped through UpgradeStashUpdater with a clock
 * fixed at 1000 ms, and reads the account back from the accounts provider. The status must go from
 * NOT_NEEDED to SKIPPED, and the stash cell UPGRADE_POSTPONED_AT must hold the clock's time as the
 * text "1000".
 */
package passport

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.common.Clock
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.upgrader.UpgradeStashUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * An account's stash (upgrade status, postponement) is kept with the account in the device store
 * and read back into the account model.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAccountStashTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun skippedUpgradeIsStoredWithTheAccount() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        assertEquals(PassportAccountUpgradeStatus.NOT_NEEDED, account.upgradeStatus)

        // A fixed clock makes the postponement time exact; the updater writes through
        // accountsUpdater.
        UpgradeStashUpdater(core.accountsUpdater, object : Clock() { override fun currentTimeMillis() = 1_000L }).markSkipped(account)

        // Read again from the provider, since account is the object from before the update.
        val stored = core.accountsProvider.getAccounts().findByUid(account.uid)!!
        assertEquals(PassportAccountUpgradeStatus.SKIPPED, stored.upgradeStatus)
        assertEquals("1000", stored.stash.getValue(StashCell.UPGRADE_POSTPONED_AT))
    }
}
