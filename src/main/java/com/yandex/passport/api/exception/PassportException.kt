package com.yandex.passport.api.exception

/**
 * The base of every exception that the SDK's API throws.
 */
open class PassportException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
