package com.yandex.messaging.core.net.entities.proto

/** The answer to a MessageInfoRequest: the message (none when the server has none) and the ids of the user's reactions on it. */
class MessageInfoResponse {
    @JvmField var message: ChatHistoryResponse.Item? = null
    @JvmField var myReactions: IntArray? = null
}
