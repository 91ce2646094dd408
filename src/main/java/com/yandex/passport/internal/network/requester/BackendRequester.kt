package com.yandex.passport.internal.network.requester

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlDispatcher

/**
 * The backend host of one environment, read from the dispatcher at each request (so a host set
 * later applies).
 */
class BackendRequester(
    private val environment: Environment,
    private val baseUrlDispatcher: BaseUrlDispatcher,
) {
    val baseUrl: String
        get() = baseUrlDispatcher.getPassportUrl(environment, null).urlString
}
