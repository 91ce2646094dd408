/*
 * Handles a chat request by passing it directly to the injected actions' process method.
 */
package unnamed

import com.yandex.messaging.ChatRequest

class ChatRequestHandler(private val actions: ChatActions) : ChatRequestConsumer<ChatRequest, Unit> {

    override suspend fun execute(chatRequest: ChatRequest) {
        actions.process(chatRequest)
    }

}
