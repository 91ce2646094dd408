package com.yandex.messaging.domain.poll

import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers
import unnamed.IdHolder
import unnamed.PollResults

/**
 * A poll's results as the backend gives them, asked again every [POLLING_INTERVAL_MS] while collected:
 * the stored poll message's title, answers and counts with each answer's voters.
 */
class GetPollInfoUseCase internal constructor(
    private val pollsApi: PollsApi,
    private val cacheStorage: CacheStorage,
    dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<GetPollInfoUseCase.Params, PollResults>(dispatchers.main()) {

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

    override fun createFlow(params: Params): Flow<PollResults> {
        val request = PollInfoRequest(
            chatId = params.chatId,
            messageTimestamp = params.messageTimestamp,
            originalChatId = params.originalChatId,
            originalMessageTimestamp = params.originalMessageTimestamp,
            recentVotersCount = params.recentVotersCount,
        )
        // A poll that is not stored (or no longer a poll) has nothing to show the answers against.
        return pollsApi.subscribeForPollInfos(request, POLLING_INTERVAL_MS).mapNotNull { response ->
            val poll = storedPoll(params.chatId, params.messageTimestamp) ?: return@mapNotNull null
            PollResults(poll.title, response.answerVotes ?: emptyArray(), poll.answers ?: emptyArray(), poll.results)
        }
    }

    private fun storedPoll(chatId: String, timestamp: Long): PollMessageData? {
        val chat = cacheStorage.queryChatInfo(ChatRequests.createExistingChat(chatId)) ?: return null
        return cacheStorage.queryMessage(chat.internalId, IdHolder(timestamp)).use { cursor ->
            if (cursor.moveToFirst()) cursor.messageData as? PollMessageData else null
        }
    }

    private companion object {
        const val POLLING_INTERVAL_MS = 10_000L
    }
}
