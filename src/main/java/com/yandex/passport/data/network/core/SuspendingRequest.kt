package com.yandex.passport.data.network.core

import okhttp3.Request

/**
 * Builds an http request for the given [params] object.
 */
interface SuspendingRequest<in T> {
    /**
     * Create request
     *
     * @param params Input parameters.
     *
     * @return Http request.
     */
    suspend fun createRequest(params: T): Request
}
