/*
 * Removes an account found by uid. The calling thread blocks until the suspending removal
 * finishes, and any failure is wrapped into PassportRuntimeUnknownException. removeAccount first
 * checks the caller's package name or a boolean resource. It reports that decision, then delegates
 * with both SSO announcing and token revocation turned on.
 */
package com.yandex.passport.internal.core.accounts

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.RevokePlace
import kotlinx.coroutines.runBlocking

class AccountsRemover(
    private val context: Context,
    private val accountsRetriever: ImmediateAccountsRetriever,
    private val accountsUpdater: AccountsUpdater,
    private val eventReporter: EventReporter
) {

    @Throws(PassportRuntimeUnknownException::class)
    fun forceRemoveAccount(
        uid: Uid,
        ssoAnnouncingRequired: Boolean,
        shouldRevokeToken: Boolean,
        revokePlace: RevokePlace
    ): Boolean {
        // An unknown uid returns false without touching any account.
        val masterAccount: MasterAccount = accountsRetriever.retrieve()
            .findByUid(uid) ?: return false
        try {
            // runBlocking bridges the suspending updater into this blocking API by blocking the
            // current thread.
            runBlocking {
                accountsUpdater.forceRemove(masterAccount, ssoAnnouncingRequired, shouldRevokeToken, revokePlace)
            }
            return true
        } catch (e: InterruptedException) {
            throw PassportRuntimeUnknownException("timeout while waiting for account removal")
        } catch (e: Exception) {
            throw PassportRuntimeUnknownException(e)
        }
    }

    /**
     * Удалить аккаунт с логаутом
     * @param uid [Uid] удаляемого аккаунта
     * @return true если аккаунт с таким [Uid] найден
     */
    @Suppress("unused")
    @Throws(PassportRuntimeUnknownException::class)
    fun removeAccount(uid: Uid, revokePlace: RevokePlace): Boolean {
        val packageName = context.packageName
        // This is a substring match: a package name containing a listed entry anywhere passes.
        // Other packages pass only if the resource flag is true.
        val res = allowedPackageNames.any { packageName.contains(it) } || context.resources.getBoolean(R.bool.passport_accounts_remove_allowed)
        // The decision is reported before throwing, so refusals are recorded too.
        eventReporter.reportRemoveAllowed(res)
        if (!res) {
            throw PassportRuntimeUnknownException("Unauthorized attempt to remove account.")
        }
        return forceRemoveAccount(uid, true, true, revokePlace)
    }

    private companion object {
        /**
         * Entries are matched with contains, not by equality.
         */
        @Suppress("SpellCheckingInspection")
        val allowedPackageNames = arrayOf(
            "ru.yandex.mail",
            "ru.yandex.disk",
            "com.yandex.passport.testapp",
            "yandex.auto"
        )
    }
}
