package com.yandex.passport.api.exception

/**
 * The backend answered with an error status or an error in the body.
 */
open class PassportFailedResponseException(message: String) : PassportException(message)
