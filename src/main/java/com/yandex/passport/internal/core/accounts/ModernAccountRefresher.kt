package com.yandex.passport.internal.core.accounts

import com.yandex.passport.common.Clock
import com.yandex.passport.common.ui.lang.LanguageUtils
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.DropPlace
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase

/**
 * Brings a stored account up to date with the backend: its user info, upgrade status, family
 * members and, after a rotation, its new master token.
 */
class ModernAccountRefresher internal constructor(
    private val refreshPeriodInMillis: Long,
    private val accountsUpdater: AccountsUpdater,
    private val clock: Clock,
    private val getAllUserInfoUseCase: GetAllUserInfoUseCase,
    private val databaseHelper: DatabaseHelper,
    private val uiLanguageProvider: UiLanguageProvider,
) {
    /**
     * Fetches the account's user info again, unless [force] is false and it was received within the
     * refresh period (then the account is returned as it is), and stores the account as the backend
     * now describes it. A master token the backend calls invalid is dropped (the account has to sign
     * in again); that failure, like any other, is thrown.
     */
    suspend fun refresh(account: ModernAccount, force: Boolean): ModernAccount {
        if (!force && clock.now() - account.userInfoRetrievalTime < refreshPeriodInMillis) return account
        val result = getAllUserInfoUseCase.execute(
            GetAllUserInfoUseCase.RunParams(
                masterToken = account.masterToken,
                environment = account.uid.environment,
                locationId = 0L,
                language = LanguageUtils.toLanguageTag(uiLanguageProvider.locale),
                eTag = null,
            )
        )
        accountsUpdater.updateAccount(account, result, DropPlace.ACCOUNT_REFRESH)
        val info = result.getOrThrow()
        val stash = info.passportAccountUpgradeStatus
            ?.let { account.stash.withValue(StashCell.UPGRADE_STATUS, it.ordinal.toString()) } ?: account.stash
        val refreshed = ModernAccount.create(
            account.uid.environment, info.newMasterToken ?: account.masterToken, info.userInfo, stash, account.name
        )
        databaseHelper.updateMembers(refreshed.displayLogin, info.membersList)
        accountsUpdater.updateAccount(refreshed)
        return refreshed
    }
}
