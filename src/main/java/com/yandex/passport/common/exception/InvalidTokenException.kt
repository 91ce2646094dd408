package com.yandex.passport.common.exception

/**
 * The backend refused a token (master or client) as invalid or revoked.
 */
open class InvalidTokenException(message: String? = null) : Exception(message)
