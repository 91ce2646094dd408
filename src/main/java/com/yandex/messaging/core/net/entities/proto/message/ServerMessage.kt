package com.yandex.messaging.core.net.entities.proto.message

/** A message as the server stores it: its info (timestamp, sender). */
class ServerMessage(@JvmField val serverMessageInfo: ServerMessageInfo)
