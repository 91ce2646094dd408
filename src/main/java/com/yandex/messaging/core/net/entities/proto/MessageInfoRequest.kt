package com.yandex.messaging.core.net.entities.proto

/** A request for one message of a chat (by its timestamp), reached through the chat's invite hash where given. */
class MessageInfoRequest {
    @JvmField var chatId: String? = null
    @JvmField var inviteHash: String? = null
    @JvmField var timestamp: Long = 0
    @JvmField var messageDataFilter: MessageDataFilter? = null
    @JvmField var commonFields: CommonRequestFields? = null
}
