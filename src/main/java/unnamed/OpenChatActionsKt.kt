package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.ui.timeline.ChatTimelineParams

/**
 * Each argument defaults to the matching value from these params, so callers pass only what should
 * differ: the chat, the text to put in the input and the message to scroll to (the fields the
 * open-chat action and the chat screen's params share).
 */
fun ChatTimelineParams.createOpenChatAction(
    chatRequest: ChatRequest = this.chatRequest,
    text: String? = initialText,
    messageRef: ServerMessageRef? = this.messageRef,
) = MessagingAction.OpenChat(
    request = chatRequest,
    startText = text,
    messageRef = messageRef
)
