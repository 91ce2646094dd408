package com.yandex.messaging.core.net.entities.proto.message

import com.yandex.messaging.core.net.entities.proto.BoolFlag

/** Fields of a stored message the backend updates in place (views and forwards, star and pin). */
class UpdateFields(
    @JvmField var viewsCount: Long = 0L,
    @JvmField var forwardsCount: Long = 0L,
) {
    /** The chat and the message (by its timestamp) the change is for, as the client sends it (SocketStarsSender). */
    @JvmField var chatId: String? = null
    @JvmField var messageTimestamp: Long = 0L

    /** The message's new starred and pinned state; null leaves it as it is. */
    @JvmField var starred: BoolFlag? = null
    @JvmField var pinned: BoolFlag? = null

    constructor(chatId: String, messageTimestamp: Long, starred: BoolFlag?, pinned: BoolFlag?) : this() {
        this.chatId = chatId
        this.messageTimestamp = messageTimestamp
        this.starred = starred
        this.pinned = pinned
    }
}
