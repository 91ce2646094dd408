package com.yandex.passport.internal.methods.performer.error

import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import java.io.IOException

/**
 * Turns what a performer's work threw into the exception the SDK's caller gets: the SDK's own
 * exceptions pass unchanged, network failures become [io] (or a [PassportIOException]), anything
 * else the caller's fallback (or a [PassportRuntimeUnknownException]).
 */
class PerformerErrorMapper {

    fun map(
        throwable: Throwable,
        trackId: String? = null,
        io: Throwable? = null,
        failureThrowable: Throwable? = null,
        failedResponseException: Throwable? = null,
        unknownException: Throwable? = null,
    ): Throwable = when (throwable) {
        is PassportException -> throwable
        is IOException -> io ?: PassportIOException(throwable)
        else -> failureThrowable ?: failedResponseException ?: unknownException
            ?: PassportRuntimeUnknownException(throwable)
    }
}
