/*
 * Sends each incoming bot request to the text-suggest controller. For a chat with the support bot,
 * the support handler gets the request first.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.internal.authorized.textsuggest.ChatTextSuggestController
import com.yandex.messaging.support.SupportBotRequestsHandler

class BotRequestDispatcher (
    private val chat: PersistentChat,
    private val supportBotRequestsHandler: LazyProvider<SupportBotRequestsHandler>,
    private val chatTextSuggestController: LazyProvider<ChatTextSuggestController>

) {
    fun dispatchBotRequest(botRequest: BotRequest){
        // The support handler's provider is only asked for an instance here, for support-bot
        // chats.
        if(chat.isChatWithSupportBot){
            supportBotRequestsHandler.get().handleBotRequest(botRequest)
        }
        // This runs for every request, including ones the support handler has already seen.
        chatTextSuggestController.get().onBotRequest(botRequest)
    }
}
