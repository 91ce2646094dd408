package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback

/**
 * Throw corresponding exception if [RequestCallback] is an error.
 *
 * @param T Transform success result as is.
 */
internal class ErrorThrowingTransformer<P, T : Any> : ResultTransformer<P, T, ErrorData.RequestError, T> {
    @Throws(Exception::class)
    override fun transform(params: P, result: RequestCallback<T, ErrorData.RequestError>): T = when (result) {
        is RequestCallback.Success -> result.value
        is RequestCallback.Failure -> {
            val errorList = result.errorData.errors
            // Throws on the first error, so later errors are never mapped.
            errorList.forEach { it.throwBackendError() }
            // Reached only when the error list is empty; throws IllegalStateException.
            error("Internal error: Can't throw exception for error list $errorList")
        }
    }
}
