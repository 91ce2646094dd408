package com.yandex.passport.internal.core.accounts

import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.analytics.events.AnnouncingEvent
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.DropPlace
import com.yandex.passport.internal.report.reporters.LocalUidReporter
import com.yandex.passport.internal.report.reporters.RevokePlace
import com.yandex.passport.internal.report.reporters.SessionReporter
import com.yandex.passport.internal.report.reporters.StashReporter
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase

/**
 * Changes the accounts kept on the device: their stash, their authorization, their presence. Each
 * change is written to the AccountManager and announced (to this app, the other apps, SSO).
 */
class AccountsUpdater internal constructor(
    private val androidAccountManagerHelper: AndroidAccountManagerHelper,
    private val accountsChangesAnnouncer: AccountsChangesAnnouncer,
    private val eventReporter: EventReporter,
    private val stashReporter: StashReporter,
    private val masterTokenReporter: SessionReporter,
    private val properties: PassportProperties,
    private val databaseHelper: DatabaseHelper,
    private val localUidReporter: LocalUidReporter,
    private val revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
    private val currentAccountStorage: CurrentAccountStorage,
) {
    /**
     * Writes the cells into the stored account's stash. An account no longer stored is left alone.
     */
    fun updateStash(masterAccount: MasterAccount, cells: Array<Pair<StashCell, String>>) {
        val stored = androidAccountManagerHelper.getAccounts().findByUid(masterAccount.uid) as? ModernAccount ?: return
        val stash = cells.fold(stored.stash) { stash, (cell, value) -> stash.withValue(cell, value) }
        androidAccountManagerHelper.save(stored.copy(stash = stash))
        accountsChangesAnnouncer.announceAccountsUpdate()
    }

    /**
     * The account stays listed but loses its master token and client tokens: it has to sign in
     * again. [place] names why.
     */
    fun drop(masterAccount: MasterAccount, place: DropPlace) {
        databaseHelper.dropAccount(masterAccount.uid)
        dropMasterToken(masterAccount)
    }

    /** [drop] for the stored account of [accountRow] (none stored: nothing to drop). */
    fun dropAccount(accountRow: AccountRow, place: DropPlace) {
        val uid = Uid.deserialize(accountRow.uid) ?: return
        androidAccountManagerHelper.getAccounts().findByUid(uid)?.let { drop(it, place) }
    }

    /** The account stays listed without its master token. */
    fun dropMasterToken(masterAccount: MasterAccount) {
        androidAccountManagerHelper.dropMasterToken(masterAccount)
        accountsChangesAnnouncer.announceWithReason(AnnouncingEvent.MASTER_TOKEN_DROPPED)
    }

    /** After a request made with the account's master token: a token the backend called invalid drops the account ([place] names why). */
    fun <T> updateAccount(masterAccount: MasterAccount, result: Result<T>, place: DropPlace) {
        if (result.exceptionOrNull() is InvalidTokenException) drop(masterAccount, place)
    }

    /** Writes the account, as the backend now describes it, over the stored one (or adds it). */
    fun updateAccount(account: ModernAccount) {
        val added = androidAccountManagerHelper.save(account)
        accountsChangesAnnouncer.announceWithReason(if (added) AnnouncingEvent.ACCOUNT_ADDED else AnnouncingEvent.ACCOUNT_UPDATED)
    }

    /** The account and its client tokens leave the device. */
    fun remove(masterAccount: MasterAccount) {
        databaseHelper.dropAccount(masterAccount.uid)
        removeAccount(masterAccount, ssoAnnouncingRequired = true)
    }

    /** The account leaves the AccountManager (false when it was not there); the removal is announced. */
    fun removeAccount(masterAccount: MasterAccount, ssoAnnouncingRequired: Boolean = true): Boolean {
        val removed = androidAccountManagerHelper.remove(masterAccount)
        currentAccountStorage.clearIfCurrent(masterAccount.uid)
        accountsChangesAnnouncer.announceMasterAccountRemoved(masterAccount, ssoAnnouncingRequired)
        return removed
    }

    /**
     * Removes the account from the device; with [shouldRevokeToken] its master token is revoked on
     * the backend first ([revokePlace] names why). The removal is announced to the other apps over
     * SSO only when [ssoAnnouncingRequired].
     */
    suspend fun forceRemove(
        masterAccount: MasterAccount,
        ssoAnnouncingRequired: Boolean,
        shouldRevokeToken: Boolean,
        revokePlace: RevokePlace,
    ) {
        if (shouldRevokeToken && masterAccount.masterToken.isValid) {
            revokeMasterTokenUseCase.execute(
                RevokeMasterTokenUseCase.Params(masterAccount.uid.environment, masterAccount.masterToken, masterAccount, revokePlace)
            )
        }
        databaseHelper.dropAccount(masterAccount.uid)
        removeAccount(masterAccount, ssoAnnouncingRequired)
    }
}
