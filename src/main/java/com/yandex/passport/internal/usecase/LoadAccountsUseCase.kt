/*
 * Runs on the IO dispatcher: it reads an accounts snapshot from the bootstrap provider, builds a
 * Filter from the login properties and returns the snapshot together with the filtered master
 * accounts and the original properties. A SecurityException while reading accounts is logged and
 * replaced by an empty snapshot, so the filter step still runs, on an empty list, instead of
 * failing.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.MasterAccountList
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.properties.LoginProperties

/**
 * Loads accounts from the provider and applies the login filter.
 */
internal class LoadAccountsUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val accountFilterRepository: AccountFilterRepository,
) : UseCase<LoginProperties, LoadAccountsUseCase.Loaded>(coroutineDispatchers.io) {

    /**
     * Result bundle that keeps the unfiltered snapshot next to the filtered list and passes the
     * input properties through unchanged.
     */
    data class Loaded(
        val accountsSnapshot: AccountsSnapshot,
        val relevantAccounts: MasterAccountList,
        val loginProperties: LoginProperties,
    )

    override suspend fun run(params: LoginProperties): Loaded {
        val (accountsSnapshot, accounts) = try {
            val snapshot = accountsRetriever.getAccounts()
            snapshot to snapshot.masterAccounts
        } catch (e: SecurityException) {
            if (Logger.isEnabled) Logger.log(LogLevel.ERROR, null, "SecurityException", e)
            AccountsSnapshot(emptyList()) to emptyList<MasterAccount>()
        }

        /**
         * If the requested filter includes phonish accounts, only the phonish branch runs and the
         * social and lite adjustments are skipped. Otherwise social inclusion follows showSocial,
         * and lite accounts are always excluded.
         */
        val filter = if (Filter.from(params.getFilter()).hasType(PassportAccountType.PHONISH)) {
            if (Logger.isEnabled) Logger.log(LogLevel.DEBUG, null, "Going to filter only phonish accounts")
            Filter.onlyPhonish(Filter.from(params.getFilter()))
        } else {
            val builder = Filter.Builder().setFrom(Filter.from(params.getFilter()))
            builder.setIncluded(PassportAccountType.SOCIAL, params.accountListProperties.showSocial)
            builder.exclude(PassportAccountType.LITE)
            builder.build()
        }

        val relevantAccounts = accountFilterRepository
            .filter(accounts, filter)
            .let { MasterAccountList(it) }

        /**
         * relevantAccounts is a subset of the snapshot's master accounts as decided by the
         * repository, and may be empty.
         */
        return Loaded(accountsSnapshot, relevantAccounts, params)
    }
}
