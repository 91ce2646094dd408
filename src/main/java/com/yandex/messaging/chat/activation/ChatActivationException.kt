package com.yandex.messaging.chat.activation

/** The backend refused to activate a chat; a client error (4xx) will not pass on a retry. */
class ChatActivationException(val code: Int) : Exception("chat activation failed: $code") {
    fun isFatal(): Boolean = code in 400..499
}
