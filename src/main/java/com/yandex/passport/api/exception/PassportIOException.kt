/*
 * Stands for a backend that could not be reached; the cause-taking constructors reuse the cause's
 * message as their own.
 */
package com.yandex.passport.api.exception

import java.io.IOException

/**
 * The backend could not be reached.
 */
open class PassportIOException : PassportException {
    constructor(message: String?) : super(message)
    constructor(cause: IOException) : super(cause.message, cause)
    constructor(cause: Throwable) : super(cause.message, cause)
}
