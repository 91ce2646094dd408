/*
 * Open runtime exception built from either a message text or a cause.
 */
package ru.yandex.mt.antirobot

open class ServerException : RuntimeException {

    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
