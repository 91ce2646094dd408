package com.yandex.messaging.core.net.entities.proto.message

/** The user's typing notice of a chat as the client sends it (TypingNotifier). */
class Typing(
    @JvmField val chatId: String,
)
