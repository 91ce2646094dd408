package com.yandex.messaging.domain.poll

import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoRequestBuilder
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.Vote
import kotlinx.coroutines.launch

/**
 * Records a poll vote as pending, posts it over the socket, and clears the pending record once the
 * outcome is known.
 */
internal class PollMessageVoteController(
    private val socketConnection: SocketConnection2,
    private val pendingVotesRepository: PollPendingVotesRepository,
    private val pollInfoRepository: PollInfoRepository,
    private val profileScope: ProfileScopeHolder
) {

    private fun clearPendingVote(vote: PollMessageVote) {
        pendingVotesRepository.deletePendingVote(vote.chatId, vote.timestamp)
    }

    /**
     * Returns null unless both parts are present, so a half-filled reference is never sent.
     */
    private fun createMessageRef(chatId: String?, timestamp: Long?): MessageRef? {
        if (chatId != null && timestamp != null) {
            return MessageRef().apply {
                this.chatId = chatId
                this.timestamp = timestamp
            }
        }
        return null
    }

    private fun pullPollMessageInfo(vote: PollMessageVote) {
        val messageRef = vote.messageRef

        val getPollInfoRequest = PollInfoRequestBuilder().apply {
            // With a message reference, the request targets that message and also carries the
            // poll's own reference. Without one, it targets the poll directly.
            if (messageRef != null) {
                m(messageRef.chatId)
                q(messageRef.timestamp)
                o(vote.pollRef.timestamp)
                n(vote.pollRef.chatId)
            } else {
                m(vote.pollRef.chatId)
                q(vote.pollRef.timestamp)
            }
            p(15)
        }.let(::PollInfoRequest)

        profileScope.launch {
            pollInfoRepository.fetchPollInfo(getPollInfoRequest)
            // Runs only after the fetch returns, so pending state covers the refresh. If the fetch
            // throws, this line is skipped and the vote stays pending.
            pendingVotesRepository.deletePendingVote(vote.chatId, vote.timestamp)
        }
    }

    fun submitVote(vote: PollMessageVote) {
        // Saved before posting, so the vote already shows as pending while the request is in
        // flight. The save result is not checked.
        pendingVotesRepository.savePendingVote(vote)

        socketConnection.postMessage(object : ApprovalCallback() {
            override fun createMessage() = ClientMessage(
                vote = Vote(
                    vote.chatId,
                    vote.timestamp,
                    vote.positions.toTypedArray(),
                    vote.type.ordinal,
                    createMessageRef(vote.refChatId, vote.refTimestamp)
                )
            )

            override fun onError(errorResponse: PostMessageResponse): Boolean {
                // On error the pending record is dropped straight away, with no poll refresh.
                clearPendingVote(vote)
                return true
            }

            override fun onSuccess(response: PostMessageResponse) {
                // On success the vote stays pending until fresh poll info has been fetched.
                pullPollMessageInfo(vote)
            }
        })
    }
}
