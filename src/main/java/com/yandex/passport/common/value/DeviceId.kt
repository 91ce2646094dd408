package com.yandex.passport.common.value

/** The device id the SDK passes to its web pages; it reads as the id itself. */
@JvmInline
value class DeviceId(val value: String) {
    override fun toString(): String = value
}

fun String.toDeviceId(): DeviceId = DeviceId(this)
