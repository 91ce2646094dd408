/*
 * Wraps the decode and encode calls of a Wire ProtoAdapter so that IOException comes back as a
 * Failure holding a ProtoAdapterError, not a thrown exception. The exception's message is used
 * when present, and a fixed fallback text otherwise. Exceptions of any other type are not caught
 * and still propagate to the caller.
 */
package com.yandex.quark.platform.utils.adapter

import com.squareup.wire.ProtoAdapter
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import java.io.IOException

@InternalApi
public fun <T> ProtoAdapter<T>.decodeSafely(bytes: ByteArray): Result<T, ProtoAdapterError> {
    // Only IOException is caught; other exceptions from decode go to the caller.
    return try {
        ok(decode(bytes))
    } catch (cause: IOException) {
        fail(
            error = ProtoAdapterError(
                message = cause.message ?: "Failed to decode bytes to proto",
                cause = cause
            )
        )
    }
}

@InternalApi
public fun <T> ProtoAdapter<T>.encodeSafely(value: T): Result<ByteArray, ProtoAdapterError> {
    return try {
        ok(encode(value))
    } catch (cause: IOException) {
        fail(
            error = ProtoAdapterError(
                message = cause.message ?: "Failed to encode proto $value to bytes",
                cause = cause
            )
        )
    }
}

/**
 * Runs any operation on this adapter, with the same catching rules as decode and encode.
 */
public fun <T, R> ProtoAdapter<T>.runSafely(
    fallbackErrorMessage: () -> String,
    operation: (ProtoAdapter<T>) -> R
): Result<R, ProtoAdapterError> {
    return try {
        ok(operation(this))
    } catch (cause: IOException) {
        fail(
            error = ProtoAdapterError(
                message = cause.message ?: fallbackErrorMessage(),
                cause = cause
            )
        )
    }
}
