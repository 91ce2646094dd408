/*
 * Turns backend error codes into exceptions: toException groups codes into token, track,
 * device-validation and pending-authorization failures, throwBackendError throws the result, and a
 * failed response throws with its status and description joined by a space.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.data.exceptions.DeviceValidationException
import com.yandex.passport.data.exceptions.FailedResponseException
import com.yandex.passport.data.exceptions.InvalidTrackException

/**
 * Maps a backend error to the corresponding exception.
 */
internal fun BackendError.toException(): Exception = when (this) {
    // Token-related codes, including WRONG_LOCATION, all surface as the same InvalidTokenException
    // with no message.
    BackendError.INVALID_GRANT, BackendError.YANDEX_TOKEN_INVALID, BackendError.OAUTH_TOKEN_INVALID,
    BackendError.BLACKBOX_EXPIRED_TOKEN, BackendError.WRONG_LOCATION -> {
        InvalidTokenException()
    }

    BackendError.TRACK_ID_INVALID_ERROR1, BackendError.TRACK_ID_INVALID, BackendError.TRACK_NOT_FOUND,
    BackendError.TRACK_UNKNOWN_ERROR, BackendError.NODE_UNKNOWN_ERROR -> {
        // The message is the error's own string form.
        InvalidTrackException(toString())
    }

    BackendError.SERVICE_REQUIRED, BackendError.BRAND_REQUIRED, BackendError.BRAND_NOT_FOUND,
    BackendError.BILLING_OPTIONS_EMPTY -> {
        DeviceValidationException()
    }

    // A pending authorization is reported as a failed response rather than a generic backend
    // error.
    BackendError.AUTHORIZATION_PENDING -> {
        FailedResponseException(toString())
    }

    else -> BackendErrorException(this)
}

internal fun BackendError.throwBackendError(): Nothing = throw toException()

@Throws(FailedResponseException::class)
internal fun ErrorData.FailedResponse.throwFailedResponse(): Nothing =
    throw FailedResponseException("$status $description")
