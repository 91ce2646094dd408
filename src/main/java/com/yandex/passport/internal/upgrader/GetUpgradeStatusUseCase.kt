/*
 * Fetches an account's upgrade status from the network and maps it to a
 * PassportAccountUpgradeStatus on the IO dispatcher. run looks up the local master account, builds
 * request parameters with fallbacks when it is absent, and reports the raw result. It then maps
 * that result through computeStatus using the postponement time from the account stash and, on
 * success, writes the mapped status back through the stash updater.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportAccountUpgradeStatus.NEEDED
import com.yandex.passport.api.PassportAccountUpgradeStatus.NOT_NEEDED
import com.yandex.passport.api.PassportAccountUpgradeStatus.REQUIRED
import com.yandex.passport.api.PassportAccountUpgradeStatus.SKIPPED
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.data.network.CompleteStatusRequest
import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter
import com.yandex.passport.internal.stash.StashCell

internal class GetUpgradeStatusUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val completeStatusRequest: CompleteStatusRequest,
    private val contextUtils: ContextUtils,
    private val stashUpdater: UpgradeStashUpdater,
    private val reporter: AccountUpgradeReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<GetUpgradeStatusUseCase.Params, Result<PassportAccountUpgradeStatus>>(coroutineDispatchers.io) {

    /**
     * Flags are checked in a fixed order and the first true one wins: with isNeeded and
     * isSkippable both set the result is NEEDED, and with no flag set it is NOT_NEEDED.
     */
    private fun computeStatus(
        statusResult: CompleteStatusRequest.StatusResult,
        upgradePostponedAt: Long?,
    ): PassportAccountUpgradeStatus {
        return when {
            statusResult.isRequired -> REQUIRED
            statusResult.isNeeded -> NEEDED
            statusResult.isNotNeeded -> NOT_NEEDED
            statusResult.isSkippable -> {
                // SKIPPED once the user postponed the upgrade (the time that markSkipped stores), else
                // NOT_NEEDED.
                if (upgradePostponedAt != null) SKIPPED else NOT_NEEDED
            }

            else -> NOT_NEEDED
        }
    }

    /**
     * Calls getAccounts on every use, so each lookup in run queries afresh.
     */
    private fun getMasterAccount(uid: Uid) = accountsRetriever.getAccounts().findByUid(uid)

    /**
     * With no account for the uid, the request still goes out with MasterToken(null) rather than
     * failing here.
     */
    private fun getMasterToken(uid: Uid): MasterToken =
        getMasterAccount(uid)?.masterToken ?: MasterToken(null)

    override suspend fun run(params: Params): Result<PassportAccountUpgradeStatus> {
        val masterAccount = getMasterAccount(params.uid)
        // For a missing account, accountAddedTimestamp falls back to 0 and processStartTimestamp
        // to the current time.
        val result = completeStatusRequest.execute(
            CompleteStatusRequest.Params(
                masterToken = getMasterToken(params.uid),
                environment = environmentDataMapper.map(params.uid.environment),
                accountAddedTimestamp = masterAccount?.modifiedTimestamp ?: 0L,
                lang = contextUtils.language,
                processStartTimestamp = masterAccount?.createdTimestamp ?: TimeUtils.now(),
            )
        )
        // Called before mapping, so failed requests are reported too.
        reporter.reportCompleteStatus(params.uid, params.source, result)
        // A failed request rethrows through getOrThrow and comes back as a failed Result; a stash
        // value that does not parse as a Long counts as no postponement.
        return runCatching {
            computeStatus(
                statusResult = result.getOrThrow(),
                getMasterAccount(params.uid)?.stash?.getValue(StashCell.UPGRADE_POSTPONED_AT)?.toLongOrNull()
            )
        }.onSuccess {
            // Runs only on success and only if the account is still found; failures leave the
            // stored status unchanged.
            getMasterAccount(params.uid)?.let { account ->
                stashUpdater.setUpgradeStatus(account, it)
            }
        }
    }

    data class Params(
        val uid: Uid,
        val source: UpgradeStatusRequestSource,
    )
}
