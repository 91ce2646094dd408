/*
 * Announces account changes to this app, to SSO and through the announcing helper. Each public
 * method may first schedule push subscription work, then runs a locked step that backs up account
 * rows and broadcasts the old-versus-new difference to self. Most paths back up first and announce
 * the helper event after. Master account removal instead sends the removal event and the helper
 * event before backing up.
 */
package com.yandex.passport.internal.core.announcing

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.events.AnnouncingEvent
import com.yandex.passport.internal.analytics.events.AnnouncingReason
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.helper.AccountLastActionHelper
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer

internal class AccountsChangesAnnouncer(
    private val announcingHelper: AnnouncingHelper,
    private val accountsBackuper: AccountsBackuper,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler,
    private val selfAnnouncer: AccountsChangesSelfAnnouncer,
    private val ssoAnnouncer: SsoAnnouncer,
    private val accountLastActionHelper: AccountLastActionHelper,
    private val databaseHelper: DatabaseHelper,
    private val flagRepository: FlagRepository,
) {
    /**
     * Serializes backupAndAnnounceToSelf so the database reads, backup and self announcements from
     * different threads do not interleave.
     */
    private val lock = Any()

    /**
     * A null uid is logged at error level when logging is enabled, and no event is sent.
     */
    private fun announceRemovingToSelf(uid: Uid?) {
        if (uid == null) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "announceRemovingToSelf: uid is null, action ignored")
            }
            return
        }
        val event = AccountsChangeEvent.from("com.yandex.passport.client.ACCOUNT_REMOVED", uid)
        selfAnnouncer.announce(event)
    }

    /**
     * Узнаёт изменившиеся аккаунты, вносит их в бекап и анонсирует изменение самим себе
     * Блокируется
     */
    private fun backupAndAnnounceToSelf(ssoAnnouncingRequired: Boolean) {
        synchronized(lock) {
            val allAccounts: List<AccountRow> = databaseHelper.getAccountRows()
            val localUids = databaseHelper.getLocalUids().map { it.serialize() }

            // Аккаунты из базы, которых нет среди локальных
            val brokenAccounts = if (flagRepository[FeatureFlag.EnabledLocal]) {
                allAccounts.toMutableList().apply {
                    removeAll { localUids.contains(it.uid) }
                }
            } else {
                listOf<AccountRow>()
            }

            // The backup yields an old-versus-new comparison; the self event is built from it and
            // announced whether or not anything changed.
            val oldVsNewBackup = accountsBackuper.backup(brokenAccounts)
            val event = AccountsChangeEvent.from(oldVsNewBackup)
            selfAnnouncer.announceAll(event)

            // A backup with no changes skips both the last-action update and SSO announcing, as
            // does a caller passing false.
            if (oldVsNewBackup.hasChanges() && ssoAnnouncingRequired) {
                accountLastActionHelper.update(oldVsNewBackup)
                ssoAnnouncer.announce(SsoAnnouncer.Source.BACKUP)
            }
        }
    }

    fun announceRemovalByUid(
        uid: Uid,
        reason: AnnouncingReason,
        ssoAnnouncingRequired: Boolean,
    ) {
        // Push unsubscription is scheduled before the backup, and the helper announcement with the
        // caller's reason comes last.
        pushSubscriptionScheduler.scheduleUnsubscribe(uid)

        backupAndAnnounceToSelf(ssoAnnouncingRequired)

        announcingHelper.announce(reason)
    }

    fun announceAccountsUpdate() {
        backupAndAnnounceToSelf(true)
    }

    /**
     * Schedules push removal and sends ACCOUNT_REMOVED for this uid to self before the backup, so
     * that event goes out ahead of the backup's self event.
     */
    fun announceMasterAccountRemoved(masterAccount: MasterAccount, ssoAnnouncingRequired: Boolean) {
        val uid = masterAccount.uid
        pushSubscriptionScheduler.scheduleRemoval(uid)
        announceRemovingToSelf(uid)

        announcingHelper.announce(AnnouncingEvent.MASTER_ACCOUNT_REMOVED)
        backupAndAnnounceToSelf(ssoAnnouncingRequired)
    }

    /**
     * SSO announcing defaults to on; push update is scheduled before the backup and the reason is
     * announced last.
     */
    fun announceWithReason(reason: AnnouncingReason, ssoAnnouncingRequired: Boolean = true) {
        pushSubscriptionScheduler.scheduleUpdate()

        backupAndAnnounceToSelf(ssoAnnouncingRequired)

        announcingHelper.announce(reason)
    }

    fun announceAccountsSync() {
        backupAndAnnounceToSelf(true)
        announcingHelper.announce(AnnouncingEvent.ACCOUNTS_SYNC)
    }

    fun announceAccountsLogout() {
        backupAndAnnounceToSelf(true)

        announcingHelper.announce(AnnouncingEvent.ACCOUNTS_LOGOUT)
    }

    /**
     * Same steps as announceAccountsUpdate: backup, self announcement and possible SSO announcing,
     * with no helper event.
     */
    fun announceAccountsSilently() {
        backupAndAnnounceToSelf(true)
    }

    fun announceReasonOnly(reason: AnnouncingReason) {
        backupAndAnnounceToSelf(true)

        announcingHelper.announce(reason)
    }
}
