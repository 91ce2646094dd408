package com.example.yx_obd.bluetooth

/** A classic Bluetooth socket that could not be opened; the message starts with the stage that failed. */
class BluetoothConnectionException(message: String, cause: Throwable) : Exception(message, cause)
