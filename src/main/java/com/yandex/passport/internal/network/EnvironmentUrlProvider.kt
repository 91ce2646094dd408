package com.yandex.passport.internal.network

import com.yandex.passport.data.models.Environment
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

class EnvironmentUrlProvider(
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val environmentMapper: EnvironmentDataMapper
) : com.yandex.passport.data.network.core.BaseUrlDispatcher {
    /**
     * Environment is mapped to the internal Environment because the internal dispatcher accepts
     * only that type.
     */
    override fun resolveBaseUrl(environment: Environment, locationId: Long?): String {
        val internalEnvironment = environmentMapper.map(environment)
        return baseUrlDispatcher.getPassportUrl(internalEnvironment, locationId).urlString
    }
}
