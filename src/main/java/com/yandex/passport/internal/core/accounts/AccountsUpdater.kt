package com.yandex.passport.internal.core.accounts

import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.DropPlace
import com.yandex.passport.internal.report.reporters.RevokePlace
import com.yandex.passport.internal.stash.StashCell

/**
 * Changes the accounts kept on the device: their stash, their authorization, their presence.
 */
class AccountsUpdater(
    private val accountsRetriever: ImmediateAccountsRetriever,
    private val accountsSaver: AccountsSaver,
    private val databaseHelper: DatabaseHelper,
    private val revokeMasterToken: suspend (MasterAccount, RevokePlace) -> Unit = { _, _ -> },
) {
    /**
     * Writes the cells into the stored account's stash. An account no longer stored is left alone.
     */
    fun updateStash(masterAccount: MasterAccount, cells: Array<Pair<StashCell, String>>) {
        val stored = accountsRetriever.retrieve().findByUid(masterAccount.uid) as? ModernAccount ?: return
        val stash = cells.fold(stored.stash) { stash, (cell, value) -> stash.withValue(cell, value) }
        accountsSaver.save(stored.copy(stash = stash))
    }

    /**
     * The account stays listed but loses its master token and client tokens: it has to sign in
     * again. [place] names why.
     */
    fun drop(masterAccount: MasterAccount, place: DropPlace) {
        databaseHelper.dropAccount(masterAccount.uid)
        accountsSaver.dropMasterToken(masterAccount)
    }

    /** After a request made with the account's master token: a token the backend called invalid drops the account ([place] names why). */
    fun <T> updateAccount(masterAccount: MasterAccount, result: Result<T>, place: DropPlace) {
        if (result.exceptionOrNull() is InvalidTokenException) drop(masterAccount, place)
    }

    /** Writes the account, as the backend now describes it, over the stored one. */
    fun updateAccount(account: ModernAccount) = accountsSaver.save(account)

    /** The account and its client tokens leave the device. */
    fun remove(masterAccount: MasterAccount) {
        databaseHelper.dropAccount(masterAccount.uid)
        accountsSaver.remove(masterAccount)
    }

    /**
     * Removes the account from the device; with [shouldRevokeToken] its master token is revoked on
     * the backend first ([revokePlace] names why). No other app shares accounts here, so there is no
     * one to announce the removal to, whatever [ssoAnnouncingRequired] says.
     */
    suspend fun forceRemove(
        masterAccount: MasterAccount,
        ssoAnnouncingRequired: Boolean,
        shouldRevokeToken: Boolean,
        revokePlace: RevokePlace,
    ) {
        if (shouldRevokeToken && masterAccount.masterToken.isValid) revokeMasterToken(masterAccount, revokePlace)
        remove(masterAccount)
    }
}
