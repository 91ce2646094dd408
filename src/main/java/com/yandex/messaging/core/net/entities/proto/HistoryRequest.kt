package com.yandex.messaging.core.net.entities.proto

/** A request for a chat's history over the socket: messages of [chatId] up to (not including) [maxTimestamp], at most [limit]. */
class HistoryRequest {
    @JvmField var chatId: String? = null
    @JvmField var maxTimestamp: Long = 0L
    @JvmField var limit: Long = 0L
    @JvmField var commonFields: CommonRequestFields? = null

    /** The hash of the chat's invite link, where the chat is reached through one. */
    @JvmField var inviteHash: String? = null

    /** With no chat: the history of every chat from [minTimestamp] on, those the [filter] names. */
    @JvmField var minTimestamp: Long = 0L
    @JvmField var filter: ChatDataFilter? = null

    /** Ask for the threads' history. */
    @JvmField var threads: Boolean = false

    /** How many of the range's messages to skip. */
    @JvmField var offset: Long = 0L

    /** Leave out the fields that only the user sees (their own marks). */
    @JvmField var dropPersonalFields: Boolean = false

    /** What of each message to send back. */
    @JvmField var messageDataFilter: MessageDataFilter? = null

    companion object {
        /** How far (µs) a history sync steps back before the newest stored message (value chosen here: 1 s). */
        const val TIMESTAMP_OVERLAP: Long = 1_000_000L

        /** How far (µs) the history sync's timestamps poll looks back before the newest stored message (chosen here: 5 min). */
        const val SYNC_WINDOW: Long = 300_000_000L
    }
}
