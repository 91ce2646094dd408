package com.yandex.messaging.core.net.entities.proto

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage

/** One chat's part of a HistoryResponse: the chat, the user's role in it, its messages and, for a thread, the parent message. */
class ChatHistoryResponse {
    @JvmField var chatId: String = ""
    @JvmField var chatInfo: ChatData? = null
    @JvmField var myRole: ChatRole? = null
    @JvmField var threadParentMessage: ServerMessage? = null
    @JvmField var messages: Array<Item>? = null

    /** The newest message the user has seen. */
    @JvmField var ownerSeenMarker: Long = 0L

    /** The timestamps of the messages that mention the user. */
    @JvmField var personalMentions: LongArray? = null

    /** The chat's video meeting going on, if any. */
    @JvmField var meetingInfo: MeetingInfo? = null

    class Item(@JvmField val serverMessage: ServerMessage)

    /** A chat's video meeting as the history names it (the meetings service is outside the tree). */
    class MeetingInfo
}
