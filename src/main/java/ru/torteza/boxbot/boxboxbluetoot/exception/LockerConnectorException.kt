package ru.torteza.boxbot.boxboxbluetoot.exception

/** A locker request that could not be sent over the BLE link. */
class LockerConnectorException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
