package com.yandex.messaging.core.net.entities.proto.message

/** A message as the server stores it: its info (timestamp, sender), what the client sent and its reactions (with their version). */
class ServerMessage(
    @JvmField val serverMessageInfo: ServerMessageInfo,
    @JvmField val clientMessage: ClientMessage = ClientMessage(),
) {
    @JvmField var reactionsVersion: Long = 0
    @JvmField var reactions: Array<ReactionInfo>? = null
    @JvmField var recentUserReactions: Array<UserReaction>? = null
    /** The users the message mentions (MentionNotificationHandler). */
    @JvmField var mentionedUsers: Array<ReducedUserInfo>? = null
    /** The author of the message of another chat that the message forwards (its plain message's refs name it). */
    @JvmField var forwardedAuthor: ReducedUserInfo? = null
    /** The user the history is for has starred the message. */
    @JvmField var starred: Boolean = false
}
