package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.entities.ChatId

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

    /** The request for an existing chat (or thread) with this id; null for an id that does not parse. */
    fun toChatRequest(chatId: ChatId): ChatRequest? =
        if (chatId is ChatId.Invalid) null else ChatRequests.createExistingChat(chatId.asString())
}
