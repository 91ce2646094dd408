package com.yandex.passport.common.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/**
 * Sends a request, trying again when the connection fails (an [IOException]); a reply of any HTTP
 * status is final. After the last attempt the connection error is the result.
 */
open class RetryingOkHttpUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val baseOkHttpUseCase: BaseOkHttpUseCase,
) : CoroutineUseCase<Request, Response>(coroutineDispatchers.io) {

    override suspend fun run(params: Request): Result<Response> {
        var result = baseOkHttpUseCase.execute(params)
        repeat(ATTEMPTS - 1) {
            if (result.exceptionOrNull() !is IOException) return result
            result = baseOkHttpUseCase.execute(params)
        }
        return result
    }

    private companion object {
        const val ATTEMPTS = 3
    }
}
