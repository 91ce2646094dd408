package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback
import kotlinx.serialization.KSerializer
import okhttp3.Response

/**
 * Parse http response [okhttp3.Response] and transform it to [RequestCallback].
 *
 * @param T Successful result. Primary result.
 *
 * @param E Error result data.
 */
interface ResponseTransformer<T : Any, E : ErrorData> {

    fun parseResponse(response: Response): RequestCallback<T, E>

    companion object Factory {

        // Errors use the shared ErrorData.RequestError shape; use createTransformerWithErrors for
        // another error type.
        fun <T : Any> createTransformer(responseSerializer: KSerializer<T>): ResponseTransformer<T, ErrorData.RequestError> {
            return JsonResponseTransformer(responseSerializer, ErrorData.RequestError.serializer())
        }

        // Both factories return JsonResponseTransformer, so bodies are always parsed as JSON.
        fun <T : Any, E : ErrorData> createTransformerWithErrors(
            responseSerializer: KSerializer<T>,
            errorDataSerializer: KSerializer<E>
        ): ResponseTransformer<T, E> {
            return JsonResponseTransformer(responseSerializer, errorDataSerializer)
        }
    }
}
