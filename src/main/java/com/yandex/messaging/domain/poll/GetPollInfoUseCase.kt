package com.yandex.messaging.domain.poll

/**
 * A poll's results as the backend gives them. Its callers build the request's parameters; the
 * results' model (FullPollInfo) is not in the tree, so nothing runs it yet.
 */
class GetPollInfoUseCase {

    /**
     * The poll's message, the message it was forwarded from (null for an original poll), and how
     * many recent voters per answer to fetch.
     */
    data class Params(
        val chatId: String,
        val messageTimestamp: Long,
        val originalChatId: String?,
        val originalMessageTimestamp: Long?,
        val recentVotersCount: Int,
    )
}
