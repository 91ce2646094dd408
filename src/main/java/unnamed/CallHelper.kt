package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo

/** Whether a chat can be called, and starting the call: calls are one to one, with another person. */
class CallHelper(private val actions: ChatActions2) {

    fun isCallAvailable(chatInfo: ChatInfo?): Boolean =
        chatInfo != null && chatInfo.isPrivate && !chatInfo.isSavedMessages && !chatInfo.isChatWithBot &&
            chatInfo.isMember && !chatInfo.isReadOnly && !chatInfo.isDeleted

    /** An audio call; the call screen offers video from there. */
    fun startCall(chatRequest: ChatRequest) {
        actions.startCall(chatRequest, false)
    }
}
