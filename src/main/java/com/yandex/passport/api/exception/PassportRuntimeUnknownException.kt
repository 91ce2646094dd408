package com.yandex.passport.api.exception

/**
 * An unexpected failure inside the SDK.
 */
open class PassportRuntimeUnknownException : PassportException {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable) : super(cause.message, cause)
}
