/*
 * Asks the server for country suggestions for a given track and returns the first suggested
 * country as a String, running on the IO dispatcher handed to the base use case.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.CountrySuggestionRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

/**
 * Requests country suggestions and returns the first suggested country.
 */
internal open class CountrySuggestionUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val countrySuggestionRequest: CountrySuggestionRequest,
    private val environmentDataMapper: EnvironmentDataMapper
) : CoroutineUseCase<CountrySuggestionUseCase.Params, String>(
        coroutineDispatchers.io
    ) {

    override suspend fun run(params: Params): Result<String> {
        // The environment is converted to the network layer's type before sending. mapCatching
        // turns the NoSuchElementException that first() throws on an empty countries list into a
        // failed Result, while a failed request Result passes through unchanged.
        return countrySuggestionRequest(
            CountrySuggestionRequest.Params(
                environment = environmentDataMapper.map(params.environment),
                trackId = params.trackId
            )
        ).mapCatching { it.countries.first() }
    }

    data class Params(
        val environment: Environment,
        val trackId: String
    )
}
