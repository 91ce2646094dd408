package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback

/**
 * Transforms request result [RequestCallback] of type [R] to public type [T].
 */
interface ResultTransformer<P, R, E : ErrorData, T> {

    /**
     * @param params Operation's paramaeters used in requests.
     * @param result Operation's result as a result of the request. Could be success or failure.
     *
     * @return Transformed result.
     */
    @Throws(Exception::class)
    fun transform(params: P, result: RequestCallback<R, E>): T

    /**
     * The default transformer returns the success value unchanged and throws the exception mapped
     * from the first backend error.
     */
    companion object Factory {
        /**
         * @return Transformer that returns success result or throws corresponding exception.
         */
        fun <P, T : Any> createDefault(): ResultTransformer<P, T, ErrorData.RequestError, T> {
            return ErrorThrowingTransformer()
        }
    }

}
