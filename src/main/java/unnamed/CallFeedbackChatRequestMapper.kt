/*
 * Returns the chat request held in call feedback arguments, unchanged.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments

object CallFeedbackChatRequestMapper {

    fun getChatRequest(args: MessengerCallFeedbackArguments): ChatRequest {
        return args.chatRequest
    }
}
