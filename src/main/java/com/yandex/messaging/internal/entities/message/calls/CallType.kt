package com.yandex.messaging.internal.entities.message.calls

/** Whether a call carries video. */
enum class CallType {
    AUDIO,
    VIDEO,
}
