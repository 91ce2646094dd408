package com.yandex.quark.contracts.internal.arpc

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.utils.Result

/**
 * ArpcClient is an interface for sending arpc requests.
 */
@InternalApi
interface ArpcClient {
    /**
     * Send POST request.
     *
     * @param tag Tag of arpc server configuration.
     * @param method Method of arpc server configuration.
     * @param body Body of request.
     * @param headers Additional headers of request.
     */
    fun post(
        tag: String,
        method: String,
        body: ByteArray,
        headers: Map<String, String> = emptyMap()
    ): Result<ByteArray, ArpcClientError>

    /**
     * Send GET request.
     *
     * @param tag Tag of arpc server configuration.
     * @param method Method of arpc server configuration.
     * @param headers Additional headers of request.
     */
    fun get(
        tag: String,
        method: String,
        headers: Map<String, String> = emptyMap()
    ): Result<ByteArray, ArpcClientError>
}
