package com.yandex.messaging

/** The push service a cloud token belongs to. */
enum class TokenType {
    Fcm,
    Hms,
}
