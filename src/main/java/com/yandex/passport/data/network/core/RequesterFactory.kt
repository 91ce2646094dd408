/*
 * Builds a Requester whose base URL is resolved per environment and optional location id.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.Requester
import com.yandex.passport.data.models.Environment

open class RequesterFactory(
    private val baseUrlDispatcher: BaseUrlDispatcher,
) {

    open fun createRequester(environment: Environment, locationId: Long?,): Requester {
        // The second argument is always null here.
        return Requester(
            baseUrlDispatcher.resolveBaseUrl(environment, locationId),
            null,
        )
    }
}
