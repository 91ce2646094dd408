package com.yandex.passport.internal.ui

import androidx.annotation.StringRes
import com.yandex.passport.R
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.data.exceptions.FailedResponseException
import java.io.IOException

/**
 * Turns a failure into the error code the screens show, and a code into its message.
 */
open class ErrorCodeMapper {

    /** A connection failure is "network error", a backend error its own code, the rest "unknown error". */
    open fun exceptionToErrorCode(throwable: Throwable): EventError = when (throwable) {
        is IOException -> EventError(NETWORK_ERROR, throwable)
        is BackendErrorException -> EventError(throwable.error.code, throwable)
        is FailedResponseException -> EventError(throwable.message ?: UNKNOWN_ERROR, throwable)
        else -> EventError(UNKNOWN_ERROR, throwable)
    }

    @StringRes
    open fun getMessageRes(errorCode: String): Int = when (errorCode) {
        NETWORK_ERROR -> R.string.passport_error_network
        else -> R.string.passport_error_unknown
    }

    companion object {
        const val NETWORK_ERROR = "network error"
        const val UNKNOWN_ERROR = "unknown error"
    }
}
