package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer

/**
 * A backend reply: the parsed result, or the error data the backend sent instead.
 */
sealed class RequestCallback<out T, out E> {
    data class Success<out T>(val value: T) : RequestCallback<T, Nothing>()

    data class Failure<out E>(val errorData: E) : RequestCallback<Nothing, E>()

    companion object {
        fun <T, E> serializer(valueSerializer: KSerializer<T>, errorSerializer: KSerializer<E>): KSerializer<RequestCallback<T, E>> =
            RequestCallbackSerializer(valueSerializer, errorSerializer)
    }
}

/** The success value transformed; a failure passes through as it is. */
fun <T, E, R> RequestCallback<T, E>.map(transform: (T) -> R): RequestCallback<R, E> = when (this) {
    is RequestCallback.Success -> RequestCallback.Success(transform(value))
    is RequestCallback.Failure -> this
}
