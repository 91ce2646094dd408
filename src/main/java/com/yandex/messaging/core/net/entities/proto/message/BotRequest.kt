package com.yandex.messaging.core.net.entities.proto.message

/**
 * A request to a chat's bot (BotRequestSender): the chat, the payload (the request's JSON as plain
 * maps and lists) and, when it answers a message, that message's context.
 */
class BotRequest(
    @JvmField val chatId: String?,
    @JvmField val payload: Any?,
    @JvmField val messageContext: MessageContext? = null,
)
