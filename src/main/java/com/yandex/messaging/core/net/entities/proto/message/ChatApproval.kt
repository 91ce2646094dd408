package com.yandex.messaging.core.net.entities.proto.message

/** The user's approval of a chat (e.g. accepting a chat someone else started). */
class ChatApproval {
    @JvmField var chatId: String? = null
}
