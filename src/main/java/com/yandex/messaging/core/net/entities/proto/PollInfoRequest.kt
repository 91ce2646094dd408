package com.yandex.messaging.core.net.entities.proto

/**
 * A request for a poll's results: the poll's message ([chatId], [messageTimestamp]), the original
 * poll's message for a forwarded one, and how many recent voters per answer to return.
 */
data class PollInfoRequest(
    val chatId: String,
    val messageTimestamp: Long,
    val originalChatId: String? = null,
    val originalMessageTimestamp: Long? = null,
    val recentVotersCount: Int,
    val commonRequestFields: CommonRequestFields? = null,
)
