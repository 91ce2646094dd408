/*
 * Chat action that, once attached, passes the held poll vote to the chat component's poll vote
 * controller.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.ChatInfo

internal class PollVoteAction(chatRequest: ChatRequest, private val vote: PollMessageVote) :
    ChatAction(chatRequest) {

    override fun attach(info: ChatInfo, chatComponent: ChatComponent) {
        chatComponent.pollVoteController().submitVote(vote)
    }
}
