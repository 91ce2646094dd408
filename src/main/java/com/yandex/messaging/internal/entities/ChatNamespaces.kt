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

    /**
     * The namespaces whose chats are the user's personal ones, and those of system chats. The first
     * commit names these predicates but holds no namespace numbers for them: the SDK's
     * configuration sets them; none is personal or system until it does.
     */
    @JvmStatic
    var personalNamespaces: Set<Int> = emptySet()

    @JvmStatic
    var systemNamespaces: Set<Int> = emptySet()

    @JvmStatic
    var channelNamespaces: Set<Int> = emptySet()

    /** Whether a chat id carries a namespace. */
    @JvmStatic
    fun isNamespaced(chatId: String): Boolean = namespaceOf(chatId) != -1

    /** A one-to-one chat: its id names the two users. */
    @JvmStatic
    fun isPrivate(chatId: String): Boolean = ChatId.parse(chatId) is ChatId.PrivateChatId

    /** A group chat: a chat of its own id (not private, not a thread) that is not a channel. */
    @JvmStatic
    fun isGroup(chatId: String): Boolean = ChatId.parse(chatId) is ChatId.GeneralChatId && !isChannel(chatId)

    /** The user's chat with themselves. */
    @JvmStatic
    fun isSavedMessages(chatId: String): Boolean = isSavedMessages(ChatId.parse(chatId))

    @JvmStatic
    fun isThread(chatId: String): Boolean = ChatId.parse(chatId) is ChatId.ThreadId

    @JvmStatic
    fun isChannel(chatId: String): Boolean = namespaceOf(chatId).let { it != -1 && it in channelNamespaces } && !isThread(chatId)

    /** The kind of a chat by its namespace: the namespace number (-1 for chats without one). */
    @JvmStatic
    fun kindOf(chatId: String): Int = namespaceOf(chatId)

    @JvmStatic
    fun isPersonal(chatId: String): Boolean = namespaceOf(chatId).let { it != -1 && it in personalNamespaces }

    @JvmStatic
    fun isSystem(chatId: String): Boolean = namespaceOf(chatId).let { it != -1 && it in systemNamespaces }

    /** A chat of a system namespace (opening one by link does not skip onboarding). */
    @JvmStatic
    fun isSpecialNamespace(chatId: String?): Boolean = chatId != null && isSystem(chatId)

    /**
     * Threads: ChatTypes classifies a persistent chat whose namespace is "supported" as a thread,
     * as it classifies a ChatInfo that isThread.
     */
    @JvmStatic
    fun isSupported(chatId: String): Boolean = ChatId.parse(chatId) is ChatId.ThreadId
}
