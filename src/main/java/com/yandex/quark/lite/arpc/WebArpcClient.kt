/*
 * Implements the ArpcClient contract with no transport: get and post ignore every argument and
 * always return a failed Result carrying an ArpcClientError, so callers must handle the error
 * branch for any request.
 */
package com.yandex.quark.lite.arpc

import com.yandex.quark.contracts.internal.arpc.ArpcClient
import com.yandex.quark.contracts.internal.arpc.ArpcClientError
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail

class WebArpcClient : ArpcClient {
    override fun get(
        tag: String,
        method: String,
        headers: Map<String, String>
    ): Result<ByteArray, ArpcClientError> {
        return fail(ArpcClientError("Unsupported operation"))
    }

    override fun post(
        tag: String,
        method: String,
        body: ByteArray,
        headers: Map<String, String>
    ): Result<ByteArray, ArpcClientError> {
        return fail(ArpcClientError("Unsupported operation"))
    }

    companion object {
        private const val TAG = "WebArpcClient"
    }
}
