package com.yandex.messaging.core.net.entities.proto.message

/** A complaint about a message, a user or a chat: the target, and the reason code the user chose. */
class Report {
    @JvmField var messageRef: MessageRef? = null
    @JvmField var userId: String? = null
    @JvmField var chatId: String? = null
    @JvmField var reason: Int = 0
}
