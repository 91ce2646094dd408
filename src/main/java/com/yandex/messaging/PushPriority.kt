package com.yandex.messaging

/**
 * A cloud message's delivery priority, as the push service reports it: the priority it was
 * delivered with and the one it was sent with (RawPushData's priority and originalPriority), which
 * differ when the service lowered it.
 */
enum class PushPriority {
    UNKNOWN,
    HIGH,
    NORMAL,
}
