package com.yandex.messaging

/** A chat known by its public alias. */
interface ChatAliasRequest : ChatRequest {
    fun getIdentifier(): String

    fun getAliasName(): String

    fun alias(): String = getAliasName()
}
