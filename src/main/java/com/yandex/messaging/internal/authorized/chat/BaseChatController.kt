package com.yandex.messaging.internal.authorized.chat

/** A chat's names as its notifications show them. Supplied by the chat scope's graph. */
interface BaseChatController {
    /** The chat's name, or null when the chat has none. */
    fun getChatName(): String?

    /** The name shown when the chat has none. */
    fun getDefaultName(): String

    /** The chat's name, falling back to the default one. */
    fun readName(): String

    /** The current user's name. */
    val currentUserName: String
}
