package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.isSavedMessages

/**
 * What an ended meeting's row does on a tap: calls again (calls are one to one, so only in a
 * private chat with another person) or opens the meeting's feedback screen.
 */
class TimelineCallActions(
    private val callHelper: CallHelper,
    private val router: MessengerNavigator,
    private val chatId: () -> String?,
) {

    fun isEnabled(): Boolean {
        val id = chatId()?.let { ChatId.parse(it) } ?: return false
        return id is ChatId.PrivateChatId && !isSavedMessages(id)
    }

    fun openCall(chatRequest: ChatRequest) = callHelper.startCall(chatRequest)

    fun openMeetingInfo(chatRequest: ChatRequest, timestamp: Long, meetingId: String, reason: Int, isOwn: Boolean) {
        router.sendCallFeedback(MessengerCallFeedbackArguments(chatRequest, timestamp, null, false, meetingId, reason, isOwn))
    }
}
