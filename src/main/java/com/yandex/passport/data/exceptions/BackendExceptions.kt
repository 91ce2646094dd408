package com.yandex.passport.data.exceptions

import com.yandex.passport.common.network.BackendError

/** The backend refused the request with [error]. */
class BackendErrorException(val error: BackendError) : Exception(error.code)

/** The backend refused the device (service, brand or billing options missing). */
class DeviceValidationException : Exception()

/** The backend's reply says the request failed; [message] is what it said. */
class FailedResponseException(message: String) : Exception(message)

/** The track the request names is unknown or expired. */
class InvalidTrackException(message: String) : Exception(message)
