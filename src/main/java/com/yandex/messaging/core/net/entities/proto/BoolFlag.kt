package com.yandex.messaging.core.net.entities.proto

/** A boolean field of a proto message that can be left unset: a null flag is not sent, so it changes nothing. */
class BoolFlag(@JvmField val value: Boolean) {

    /** Makes the flag that sets a field to a value. */
    class Converter {
        fun toFlag(value: Boolean): BoolFlag = BoolFlag(value)
    }

    companion object {
        @JvmField
        val instance = Converter()
    }
}
