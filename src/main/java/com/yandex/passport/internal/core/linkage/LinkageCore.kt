package com.yandex.passport.internal.core.linkage

import com.yandex.passport.internal.Linkage
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.stash.StashCell

/**
 * Keeps a phonish account's [Linkage] in its stash, through the accounts updater.
 */
class LinkageCore(private val accountsUpdater: AccountsUpdater) {

    fun updateLinkage(account: ModernAccount, linkage: Linkage) {
        accountsUpdater.updateStash(account, arrayOf(StashCell.LINKAGE to linkage.serialize()))
    }
}
