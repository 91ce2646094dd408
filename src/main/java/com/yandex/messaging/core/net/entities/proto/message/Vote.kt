package com.yandex.messaging.core.net.entities.proto.message

/**
 * A vote in a poll as the client sends it: the poll's message, the chosen answers' positions, the
 * operation (set or reset), and the original poll's message for a forwarded poll.
 */
class Vote(
    @JvmField val chatId: String,
    @JvmField val timestamp: Long,
    @JvmField val positions: Array<Int>,
    @JvmField val type: Int,
    @JvmField val messageRef: MessageRef?,
)
