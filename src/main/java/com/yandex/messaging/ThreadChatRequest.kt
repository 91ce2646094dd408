package com.yandex.messaging

/** A thread: a chat hanging off one message (its local id) of a parent chat. */
interface ThreadChatRequest : ExistingChatRequest {
    val threadId: String

    fun threadLocalId(): Long

    fun parentChatId(): String

    fun parentChat(): ExistingChatRequest

    val existingChat: ExistingChatRequest get() = parentChat()

    fun parentChatRequest(): ExistingChatRequest = parentChat()

    /** The parent message's timestamp, which is the thread's local id. */
    fun parentTimestamp(): Long = threadLocalId()
}
