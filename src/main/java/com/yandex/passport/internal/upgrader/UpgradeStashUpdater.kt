/*
 * Writes upgrade state into an account's stash. Each status is stored as the decimal string of its
 * enum ordinal, so reordering PassportAccountUpgradeStatus would change how already-stored values
 * read back.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.Clock
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.stash.StashCell

internal open class UpgradeStashUpdater(
    private val accountsUpdater: AccountsUpdater,
    private val clock: Clock,
) {

    open fun markSkipped(masterAccount: MasterAccount) {
        // Both cells go in one updateStash call; the postpone time is the current clock reading in
        // milliseconds.
        val cellsForUpdate = arrayOf(
            StashCell.UPGRADE_POSTPONED_AT to clock.currentTimeMillis().toString(),
            StashCell.UPGRADE_STATUS to PassportAccountUpgradeStatus.SKIPPED.ordinal.toString()
        )
        accountsUpdater.updateStash(masterAccount, cellsForUpdate)
    }

    open fun setUpgradeStatus(masterAccount: MasterAccount, upgradeStatus: PassportAccountUpgradeStatus) {
        // Only the status cell changes; any stored postpone time is left as it was.
        val cellsForUpdate = arrayOf(StashCell.UPGRADE_STATUS to upgradeStatus.ordinal.toString())
        accountsUpdater.updateStash(masterAccount, cellsForUpdate)
    }
}
