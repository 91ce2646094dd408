package com.yandex.messaging.core.net.entities.proto.message

/** A message as the server stores it: its info (timestamp, sender) and what the client sent. */
class ServerMessage(
    @JvmField val serverMessageInfo: ServerMessageInfo,
    @JvmField val clientMessage: ClientMessage = ClientMessage(),
)
