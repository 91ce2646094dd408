/*
 * Fetches the remote config for one environment and stores the results, unless storage reports
 * that environment is already up to date. On success, the account filter is updated first. The
 * optional whitelist regex and the backend locations follow, and the update marker is written
 * last. The reporter brackets the work: started before the request, then either finished after all
 * writes or error on failure. The work runs on the io dispatcher passed to UseCase.
 */
package com.yandex.passport.internal.config

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetConfigRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.mappers.FilterConfigMapper
import com.yandex.passport.internal.report.reporters.ErrorReporter

internal class GetConfigUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val tractorConfigStorage: ConfigStorage,
    private val request: GetConfigRequest,
    private val reporter: ErrorReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val filterConfigMapper: FilterConfigMapper,
    private val accountFilterRepository: AccountFilterRepository,
    private val whiteListRegexConfigStorage: WhiteListRegexConfigStorage
) : UseCase<Environment, Unit>(coroutineDispatchers.io) {

    override suspend fun run(parameters: Environment) {
        val isUpToDate = tractorConfigStorage.isUpToDate(parameters)
        // A fresh environment skips both the network call and all reporting.
        if (isUpToDate) return
        reporter.reportStarted()
        val params = GetConfigRequest.Params(
            environment = environmentDataMapper.map(parameters)
        )
        request.execute(params)
            .onSuccess { getConfigResult ->
                accountFilterRepository.updateFilter(filterConfigMapper.map(getConfigResult.accountManagerConfig))
                // A null whitelist leaves the previously stored value unchanged.
                getConfigResult.whiteListRegex?.let { whiteListRegexConfigStorage.setWhiteList(it) }
                tractorConfigStorage.updateLocations(parameters, getConfigResult.backends, getConfigResult.defaultLocations)
                // The marker is written only after the data is stored, so a later isUpToDate check
                // returns early only after a completed update.
                tractorConfigStorage.saveUpdateMarker(parameters)
                reporter.reportFinished()
            }
            .onFailure {
                // No marker is saved on failure, so the next run for this environment requests the
                // config again.
                reporter.reportError(it)
            }
    }
}
