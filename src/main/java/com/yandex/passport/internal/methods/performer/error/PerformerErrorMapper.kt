package com.yandex.passport.internal.methods.performer.error

import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.common.exception.InvalidTokenException
import java.io.IOException

/**
 * Turns what a performer's work threw into the exception the SDK's caller gets: the SDK's own
 * exceptions pass unchanged, a token or grant the backend refused becomes [loginNotRegistered] where
 * the caller gives one, an argument refused becomes [invalidArgumentException] where the caller gives
 * one, network failures become [io] (or a [PassportIOException]), anything else
 * the caller's fallback ([junk] before [unknownException]; else a [PassportRuntimeUnknownException]).
 */
class PerformerErrorMapper {

    fun map(
        throwable: Throwable,
        trackId: String? = null,
        io: Throwable? = null,
        failureThrowable: Throwable? = null,
        failedResponseException: Throwable? = null,
        unknownException: Throwable? = null,
        loginNotRegistered: Throwable? = null,
        junk: Throwable? = null,
        invalidArgumentException: Throwable? = null,
    ): Throwable = when {
        throwable is PassportException -> throwable
        throwable is IllegalArgumentException && invalidArgumentException != null -> invalidArgumentException
        throwable is InvalidTokenException && loginNotRegistered != null -> loginNotRegistered
        throwable is IOException -> io ?: PassportIOException(throwable)
        else -> failureThrowable ?: failedResponseException ?: junk ?: unknownException
            ?: PassportRuntimeUnknownException(throwable)
    }
}
