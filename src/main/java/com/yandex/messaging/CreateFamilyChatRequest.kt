package com.yandex.messaging

/** A family chat to create with the given members. */
interface CreateFamilyChatRequest : ChatRequest {
    fun getRequestId(): String

    fun getMembers(): Array<String>

    fun getIdentifier(): String
}
