package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest

object ChatRequestMapper {

    fun getChatRequest(arguments: MediaBrowserScreen): ChatRequest {
        return arguments.chatRequest
    }

    /**
     * Returns the same chatRequest as getChatRequest, typed as ExistingChatRequest.
     */
    fun getExistingChatRequest(arguments: MediaBrowserScreen): ExistingChatRequest {
        return arguments.chatRequest
    }
}
