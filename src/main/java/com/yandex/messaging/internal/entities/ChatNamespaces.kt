package com.yandex.messaging.internal.entities

/** The namespace part of chat ids (`<version>/<namespace>/<id>`). */
object ChatNamespaces {
    /** The namespace a chat id carries; private chats and threads of them have none (-1). */
    @JvmStatic
    fun namespaceOf(chatId: String): Int = when (val id = ChatId.parse(chatId)) {
        is ChatId.GeneralChatId -> id.namespace()
        is ChatId.ThreadId -> namespaceOf(id.parentChatId().asString())
        else -> -1
    }
}
