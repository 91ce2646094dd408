/*
 * Decodes an HTTP response body as JSON into either a success value or error data, using the two
 * serializers wrapped in one RequestCallbackSerializer.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RequestCallbackSerializer
import com.yandex.passport.common.network.readBodyString
import kotlinx.serialization.KSerializer
import okhttp3.Response

/**
 * Parse response body as json.
 */
internal class JsonResponseTransformer<T : Any, E : ErrorData>(
    private val responseSerializer: KSerializer<T>,
    private val errorDataSerializer: KSerializer<E>,
) : ResponseTransformer<T, E> {

    override fun parseResponse(response: Response): RequestCallback<T, E> {
        // The whole body is read as text first, then decoded with the shared jsonFormat.
        val responseBody = response.readBodyString()
        return jsonFormat.decodeFromString(
            RequestCallbackSerializer(
                responseSerializer,
                errorDataSerializer,
            ),
            responseBody,
        )
    }
}
