package com.yandex.messaging.core.net.entities.proto.message

/** A message the client sends over the socket; exactly one of its parts is set. */
class ClientMessage(
    @JvmField val approval: ChatApproval? = null,
    @JvmField val report: Report? = null,
    @JvmField val userStatus: UserStatusMessage? = null,
    @JvmField val vote: Vote? = null,
    @JvmField val botRequest: BotRequest? = null,
    @JvmField val heartbeat: Heartbeat? = null,
    @JvmField val seenMarker: SeenMarker? = null,
    @JvmField val plain: PlainMessage? = null,
    @JvmField val readMarker: ReadMarker? = null,
    @JvmField val typing: Typing? = null,
    @JvmField val updateFields: UpdateFields? = null,
)
