package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ThreadState

/**
 * A message as the cache stores it: its chat and its timestamp (its id in the chat); the sender,
 * as a user id and as the backend describes them (a custom sender for a bot's named author), the
 * users it carries, its payload, translation and thread.
 */
class Message(
    val chatId: String,
    var timestamp: Long,
) {
    var senderId: String? = null
    var sender: ReducedUserInfo? = null
    var customFrom: CustomFrom? = null
    var users: Array<UserData>? = null
    var payload: MessageData? = null
    var translation: MessageTranslation? = null
    var threadState: ThreadState? = null

    /** The message of its chat it replies to; the message of another chat it forwards, and that message's author. */
    var reply: ReplyData? = null
    var forwarded: MessageRef? = null
    var forwardedAuthor: String? = null

    /** The user has starred the message (the server's mark). */
    var isStarred: Boolean = false

    /** The previous message's timestamp and the history id the message is placed at (0: none). */
    var prevTimestamp: Long = 0L
    var historyId: Long = 0L

    /** An ephemeral message is replaced by later versions of it (the same payload id, a higher version). */
    var isEphemeral: Boolean = false
    var version: Long = 0L

    /** A custom sender: a display name and avatar, stored as a user under a made-up id. */
    class CustomFrom(
        var userId: String? = null,
        val avatarId: String? = null,
        val displayName: String? = null,
    )
}
