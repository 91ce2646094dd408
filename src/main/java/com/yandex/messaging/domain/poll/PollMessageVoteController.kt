/*
 * Sends a poll vote over the messenger socket and tracks it as pending until the server answers.
 * The vote is saved as pending before the call is made. An error response clears it. A success
 * response fetches fresh poll info in the profile scope and then clears it.
 */
package com.yandex.messaging.domain.poll

import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.Vote
import kotlinx.coroutines.launch
import unnamed.ApprovalCallback
import unnamed.ProfileScopeHolder
import unnamed.MessengerConnection

class PollMessageVoteController internal constructor(
    private val socketConnection: MessengerConnection,
    private val pendingVotesRepository: PollPendingVotesRepository,
    private val pollsApi: PollsApi,
    private val profileScope: ProfileScopeHolder
) {

    /**
     * Called when the server rejects the vote, so the vote stops showing as pending.
     */
    private fun clearPendingVote(vote: PollMessageVote) {
        pendingVotesRepository.deletePendingVote(vote.chatId, vote.timestamp)
    }

    /**
     * Returns a reference only when both the chat id and the timestamp are present; if either is
     * null, the vote is sent without one.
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

        // With a message reference, the request targets that message and passes the poll's own
        // chat and timestamp as the original. Without one, it targets the poll directly. Both ask
        // for 15 recent voters.
        val getPollInfoRequest = if (messageRef != null) {
            PollInfoRequest(
                chatId = messageRef.chatId,
                messageTimestamp = messageRef.timestamp,
                originalChatId = vote.pollRef.chatId,
                originalMessageTimestamp = vote.pollRef.timestamp,
                recentVotersCount = 15,
            )
        } else {
            PollInfoRequest(chatId = vote.pollRef.chatId, messageTimestamp = vote.pollRef.timestamp, recentVotersCount = 15)
        }

        profileScope.launch {
            pollsApi.fetchPollInfo(getPollInfoRequest)
            // The pending record is removed only after the fetch returns, so observers keep seeing
            // the vote as pending until the refresh has been done.
            pendingVotesRepository.deletePendingVote(vote.chatId, vote.timestamp)
        }
    }

    fun submitVote(vote: PollMessageVote) {
        // Saving first marks the vote as pending before any response can arrive and clear it.
        pendingVotesRepository.savePendingVote(vote)

        socketConnection.makeCall(object : ApprovalCallback() {
            override fun createMessage() = ClientMessage(
                vote = Vote(
                    vote.chatId,
                    vote.timestamp,
                    vote.positions.toTypedArray(),
                    vote.type.ordinal,
                    createMessageRef(vote.refChatId, vote.refTimestamp)
                )
            )

            override fun onErrorResponse(errorResponse: PostMessageResponse): Boolean {
                clearPendingVote(vote)
                return true
            }

            override fun onResponse(response: PostMessageResponse) {
                pullPollMessageInfo(vote)
            }
        })
    }
}
