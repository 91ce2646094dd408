package com.yandex.quark.errors

/**
 * Not a Throwable, so it cannot be thrown, and every subtype must supply a message.
 */
sealed class InitializationError(val message: String) {

    /**
     * Config is deserializable but logically broken.
     */
    class InvalidConfig(message: String) : InitializationError(message)

    class SubsequentInit(message: String) : InitializationError(message)

    /**
     * Unknown error, while processing config for initialization.
     */
    class Undefined(message: String) : InitializationError(message)
}
