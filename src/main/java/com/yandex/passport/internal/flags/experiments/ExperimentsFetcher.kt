package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.data.network.ExperimentsRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.yandex.passport.internal.report.reporters.ClientReporterE

/**
 * Asks the backend of an environment for the experiments of this device (the SDK's
 * [ExperimentsRequest], with the device id) and keeps them in [holder]. Each fetch's result (the
 * values, or why they could not be had) is also sent to the collectors of [fetch].
 */
class ExperimentsFetcher internal constructor(
    private val request: ExperimentsRequest,
    private val holder: ExperimentsHolder,
    private val parser: ExperimentsParser,
    private val reporter: ClientReporterE,
    private val identifiers: AnalyticalIdentifiersProvider,
    private val environmentMapper: EnvironmentDataMapper,
) {
    private val results = MutableSharedFlow<Result<ExperimentsData>>(replay = 1)

    fun fetch(): Flow<Result<ExperimentsData>> = results.asSharedFlow()

    suspend fun fetch(environment: Environment): Result<ExperimentsData> {
        val result = request.run(
            ExperimentsRequest.Params(environmentMapper.map(environment), identifiers.identifiers.deviceId)
        ).mapCatching { parser.parse(it).getOrThrow() }
        result.onSuccess { holder.replace(it); reporter.reportUpdateSuccess() }.onFailure { reporter.reportUpdateError(it) }
        results.emit(result)
        return result
    }
}
