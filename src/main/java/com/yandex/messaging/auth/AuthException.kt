package com.yandex.messaging.auth

/** A failure of the sign-in service (token, accounts), as the messenger reports it. */
class AuthException(message: String?, cause: Throwable? = null) : Exception(message, cause)
