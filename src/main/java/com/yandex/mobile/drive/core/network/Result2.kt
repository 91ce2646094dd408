/*
 * Holds a network call's outcome: a Success with data and response metadata, or a Failure that is
 * either an HttpError with an optional parsed ResponseError or Offline with none.
 */
package com.yandex.mobile.drive.core.network

import unnamed.NetworkResponse

sealed class Result<out T> {

    /** `null` when `this` is [Result.Failure] */
    abstract val asSuccess: Success<T>?

    class Success<out T>(
        val data: T,
        val response: NetworkResponse,
    ) : Result<T>() {
        override val asSuccess get() = this
    }

    sealed class Failure(val error: ResponseError?) : Result<Nothing>() {

        override val asSuccess: Success<Nothing>? get() = null

        class HttpError(
            error: ResponseError?,
            val response: NetworkResponse,
        ) : Failure(error)

        data object Offline : Failure(null)
    }
}
