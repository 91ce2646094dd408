/*
 * Chooses an account to sign in automatically, or none, from a candidate list under one of two
 * auto-login modes. execute reports the request, dispatches to a mode handler and wraps the
 * outcome in a Result. Both handlers skip accounts flagged as auto-login disabled and accept one
 * only after a client token is fetched for it. The multi-account handler first orders candidates
 * by how many allowed badges their stored user info yields.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase
import com.yandex.passport.internal.badges.GetBadgesUseCase
import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.AutoLoginReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Work runs on the io dispatcher given to CoroutineUseCase; a successful null result means no
 * account was chosen.
 */
class AutoLoginUseCase internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage,
    private val properties: PassportProperties,
    private val autoLoginReporter: AutoLoginReporter,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val allowedBadgesUseCase: GetAllowedBadgesUseCase,
    private val badgesForAccountUseCase: GetBadgesUseCase,
    private val getClientTokenUseCase: GetClientTokenUseCase,
) : CoroutineUseCase<AutoLoginUseCase.Params, MasterAccount?>(coroutineDispatchers.io) {

    data class Params(val mode: PassportAutoLoginMode, val masterAccounts: List<MasterAccount>)

    override suspend fun execute(params: Params): Result<MasterAccount?> = try {
        autoLoginReporter.reportAutoLoginCancel(params.mode)

        val lastUid = preferenceStorage.getCurrentAccountUid()
        /**
         * A null lastUid matches no candidate, so this report fires only when the stored current
         * account is in the list.
         */
        if (params.masterAccounts.any { it.uid == lastUid }) {
            autoLoginReporter.reportAutoLoginByLong(params.mode, lastUid?.value)
        }

        val result = when (params.mode) {
            PassportAutoLoginMode.EXACTLY_ONE_ACCOUNT -> exactlyOneAccountMode(params)
            PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT -> oneOrMoreAccountMode(params)
        }
        Result.success(result)
    } catch (timeoutCancellationException: TimeoutCancellationException) {
        // TimeoutCancellationException is a subclass of CancellationException, so this clause must
        // come first: timeouts become a failed Result, while other cancellations are rethrown.
        Result.failure(timeoutCancellationException)
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }

    // Sorts accounts by badge count, most badges first
    private class AccountCountComparator(
        private val map: Map<Uid, List<LocalizedBadge>>,
    ) : Comparator<MasterAccount> {

        /**
         * Missing map entries count as zero; if A has 2 badges and B none, compare(A, B) is
         * 0.compareTo(2) = -1, so A sorts first.
         */
        override fun compare(o1: MasterAccount, o2: MasterAccount): Int {
            return (map[o2.uid]?.size ?: 0).compareTo(map[o1.uid]?.size ?: 0)
        }
    }

    private suspend fun exactlyOneAccountMode(params: Params): MasterAccount? {
        val result = when {
            // Any size other than one, including an empty list, ends here without a token request.
            params.masterAccounts.size != 1 -> {
                autoLoginReporter.reportAutoLoginStart(params.mode)
                null
            }
            // Returns the isAutoLoginDisabled flag, so true here means auto-login is turned off
            // for the account.
            isAccountAutoLoginEnabled(params.masterAccounts[0]) -> {
                autoLoginReporter.reportAutoLoginByUid(params.mode, params.masterAccounts[0].uid.value)
                null
            }
            isGetTokenSuccess(params.masterAccounts[0]) -> {
                params.masterAccounts[0]
            }
            else -> {
                // Reached when no credentials exist for the account's environment or the token
                // request fails.
                autoLoginReporter.reportAutoLoginByUid(params.mode, params.masterAccounts[0].uid.value)
                null
            }
        }
        return result
    }

    private suspend fun oneOrMoreAccountMode(params: Params): MasterAccount? {
        val deepLinkBadges = allowedBadgesUseCase.run(Unit)
        val accountsSnapshot = accountsRetriever.getAccounts()

        val badgesMap = mutableMapOf<Uid, List<LocalizedBadge>>()

        params.masterAccounts.forEach { account ->
            badgesMap[account.uid] = getBadgesForAccount(deepLinkBadges, accountsSnapshot, account)
        }

        // sortedWith is stable, so accounts with equal badge counts keep their input order.
        val accounts = params.masterAccounts.sortedWith(AccountCountComparator(badgesMap))

        for (masterAccount in accounts) {
            // Token requests run one account at a time, in sorted order, until the first success.
            if (!isAccountAutoLoginEnabled(masterAccount)) {
                // Return first account with success get token
                if (isGetTokenSuccess(masterAccount)) {
                    return masterAccount
                }
            }
        }

        // Reached only when no account qualified; every candidate uid is reported as a string.
        autoLoginReporter.reportAutoLoginByUidList(params.mode, accounts.map { it.uid.value.toString() })
        return null
    }

    private suspend fun getBadgesForAccount(
        allowedBadges: List<LocalizedBadge>,
        accountsSnapshot: AccountsSnapshot,
        account: MasterAccount,
    ): List<LocalizedBadge> {
        // With no allowed badges there is nothing to match, so the snapshot is not read.
        if (allowedBadges.isEmpty()) {
            return emptyList()
        }

        val accountRow = accountsSnapshot.getRow(account.account)
        val rawUserInfo = accountRow?.userInfo
        // Covers both an account with no row in the snapshot and a row without user info.
        if (rawUserInfo == null) {
            return emptyList()
        }

        return badgesForAccountUseCase.run(
            GetBadgesUseCase.Params(rawUserInfo = rawUserInfo, badges = allowedBadges)
        )
    }

    private fun isAccountAutoLoginEnabled(masterAccount: MasterAccount): Boolean {
        return preferenceStorage.getAccountPreferences(masterAccount.uid).isAutoLoginDisabled
    }

    private suspend fun isGetTokenSuccess(masterAccount: MasterAccount): Boolean {

        return try {
            // Missing credentials count as failure without calling the token use case.
            val credentials = properties.getCredentials(masterAccount.uid.environment) ?: return false
            // getOrThrow turns a failed Result into an exception, so both failure kinds reach the
            // catch below.
            getClientTokenUseCase.run(
                GetClientTokenUseCase.Params(
                    masterAccount = masterAccount,
                    clientCredentials = credentials,
                    forceNew = true
                )
            ).getOrThrow()
            true
        } catch (ex: CancellationException) {
            // Rethrown so the enclosing coroutine stops instead of counting cancellation as a
            // token failure.
            throw ex
        } catch (ex: Exception) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Error get auth token", ex)
            }
            false
        }

    }
}
