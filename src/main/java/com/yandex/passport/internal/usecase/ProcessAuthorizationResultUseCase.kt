package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.response.AuthorizationResult
import com.yandex.passport.internal.report.reporters.SessionReporter
import com.yandex.passport.internal.stash.Stash

/**
 * Keeps the account a sign-in answered with on the device and reports where it came from; answers
 * the saved account. A failure to save is thrown to the caller.
 */
internal class ProcessAuthorizationResultUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsSaver: AccountsSaver,
    private val databaseHelper: DatabaseHelper,
    private val sessionReporter: SessionReporter,
) : UseCase<ProcessAuthorizationResultUseCase.Params, MasterAccount>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): MasterAccount = params.run {
        val account = ModernAccount.create(environment, result.masterToken, result.userInfo, Stash.empty(), login)
        accountsSaver.save(account)
        sessionReporter.reportAnalytics(account.uid.value.toString(), analyticsFromValue, null)
        account
    }

    /** [login]: the name the account is known by where its user info gives none (null: none known). */
    data class Params(
        val environment: Environment,
        val result: AuthorizationResult,
        val login: String?,
        val analyticsFromValue: AnalyticsFromValue,
    )
}
