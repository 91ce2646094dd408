/*
 * Exception for PKI failures, built either around a cause or a message.
 */
package ru.torteza.boxbot.boxboxbluetoot.exception

class PkiException : Exception {

    constructor(cause: Throwable) : super(cause)
    constructor(error: String) : super(error)
}
