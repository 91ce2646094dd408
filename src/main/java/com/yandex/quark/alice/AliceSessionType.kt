package com.yandex.quark.alice

/** How a dialog session with the assistant was started. */
enum class AliceSessionType {
    TEXT,
    VOICE,
}
