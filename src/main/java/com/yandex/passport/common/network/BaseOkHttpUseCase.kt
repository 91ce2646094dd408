package com.yandex.passport.common.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Sends one request with the SDK's HTTP client on the IO dispatcher.
 */
open class BaseOkHttpUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val okHttpClient: OkHttpClient,
) : CoroutineUseCase<Request, Response>(coroutineDispatchers.io) {
    override suspend fun run(params: Request): Result<Response> = runCatching { okHttpClient.newCall(params).execute() }
}
