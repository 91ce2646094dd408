package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.config.GetConfigUseCase

/**
 * The location an account's requests go to: the given one where the backend config names its host
 * (the config is read again once when it does not), else the environment's own hosts ([DEFAULT]).
 */
internal class CheckLocationIdUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getConfigUseCase: GetConfigUseCase,
    private val configStorage: ConfigStorage,
) : UseCase<CheckLocationIdUseCase.Params, Long>(coroutineDispatchers.io) {

    class Params(val environment: Environment, val locationId: Long?)

    override suspend fun run(params: Params): Long {
        val locationId = params.locationId ?: return DEFAULT
        if (!isKnown(params.environment, locationId)) getConfigUseCase.execute(params.environment)
        return if (isKnown(params.environment, locationId)) locationId else DEFAULT
    }

    private fun isKnown(environment: Environment, locationId: Long) =
        configStorage.getConfigValue(environment, ConfigStorage.Companion.ConfigKey.Backend(locationId)) != null

    companion object {
        const val DEFAULT = 0L
    }
}
