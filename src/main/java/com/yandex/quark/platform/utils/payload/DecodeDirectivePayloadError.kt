package com.yandex.quark.platform.utils.payload

/** A directive's payload could not be decoded; [cause] tells why. */
data class DecodeDirectivePayloadError(val cause: String?) {
    val message: String
        get() = "Failed to decode directive payload: ${cause.orEmpty()}"
}
