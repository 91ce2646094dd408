package com.yandex.messaging.support

import com.yandex.messaging.core.net.entities.proto.message.BotRequest

/** Takes the bot requests of a chat with the support bot (BotRequestDispatcher hands them here). */
interface SupportBotRequestsHandler {
    fun handleBotRequest(botRequest: BotRequest)
}
