package com.yandex.messaging.core.net.entities

/** The chats asked for by id. */
class GetChatInfoData {
    @JvmField var chats: Array<ChatData>? = null
}
