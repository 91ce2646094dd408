package com.yandex.messaging.domain.botrequest

import com.yandex.messaging.ui.timeline.ChatTimelineParams
import org.json.JSONObject
import unnamed.ChatRequestConsumer

/**
 * Run each time a chat screen is opened (the timeline and the embedded chat): when its arguments
 * carry the host's support context (MessengerLauncher.createChatFragment), the context goes to the
 * chat's bot as a bot request once the chat is connected; without one nothing is sent.
 */
class ConnectedChatOpenBotRequestUseCase(
    private val arguments: ChatTimelineParams,
    private val sendBotRequestUseCase: SendBotRequestUseCase
) : ChatRequestConsumer<Unit, Unit> {

    override suspend fun execute(params: Unit) {
        val supportContext = arguments.supportContextJson ?: return
        sendBotRequestUseCase.execute(
            SendBotRequestUseCase.Params(arguments.chatRequest, JSONObject(supportContext))
        )
    }
}
