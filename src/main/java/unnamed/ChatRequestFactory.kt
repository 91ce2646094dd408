/*
 * Turns request-user-for-action arguments into chat requests and picks which injected behaviour
 * receives the selected guids. Only the provider matching the behaviour is asked for an instance.
 */
package unnamed

import javax.inject.Provider

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.ui.selectusers.RequestUserForActionBehaviour
import com.yandex.messaging.ui.selectusers.behaviour.AddAdminBehaviour
import com.yandex.messaging.ui.selectusers.behaviour.AddToChatBehaviour

object ChatRequestFactory {

    /**
     * Wraps the arguments' chatId in an ExistingChat, which is returned as its ExistingChatRequest
     * type.
     */
    fun createExistingChatRequest(arguments: RequestUserForActionArguments): ExistingChatRequest {
        return ExistingChat(arguments.chatId)
    }

    /**
     * Only an upcast: the same object comes back, typed as ChatRequest.
     */
    fun asChatRequest(request: ExistingChatRequest): ChatRequest {
        return request
    }

    internal fun selectTarget(
        arguments: RequestUserForActionArguments,
        addToChat: Provider<AddToChatBehaviour>,
        addAdmin: Provider<AddAdminBehaviour>
    ): GuidSetListener {
        // This expression has no else branch, so every behaviour value needs its own branch here.
        return when (arguments.behaviour) {
            RequestUserForActionBehaviour.ADD_TO_CHAT -> addToChat.get()
            RequestUserForActionBehaviour.ADD_ADMIN -> addAdmin.get()
        }
    }
}
