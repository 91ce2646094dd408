package com.yandex.messaging.domain.poll

/**
 * The user's vote in a poll: the message it was cast in ([chatId], [timestamp]), the chosen answers'
 * positions, whether it sets or resets the vote, and, for a forwarded poll, the original poll's
 * message ([refChatId], [refTimestamp]).
 */
data class PollMessageVote(
    val chatId: String,
    val timestamp: Long,
    val positions: List<Int>,
    val type: OperationType,
    val refChatId: String?,
    val refTimestamp: Long?,
) {
    /** What the vote does; [protocolValue] is how the backend and the stored vote name it. */
    enum class OperationType(val protocolValue: Int) {
        SetVote(0),
        ResetVote(1),
    }

    /** A message of a chat. */
    data class Ref(val chatId: String, val timestamp: Long)

    /** The poll's own message: the original one for a forwarded poll. */
    val pollRef: Ref
        get() = if (refChatId != null && refTimestamp != null) Ref(refChatId, refTimestamp) else Ref(chatId, timestamp)

    /** The message the vote was cast in when it is not the poll's own (a forwarded poll); else null. */
    val messageRef: Ref?
        get() = if (refChatId != null && refTimestamp != null) Ref(chatId, timestamp) else null

    companion object {
        /**
         * A vote cast from a row: in a thread the poll is the thread's parent message (at [threadTimestamp]);
         * a forwarded poll names its original message ([parentChatId], [parentTimestamp]).
         */
        fun create(
            chatId: String,
            timestamp: Long,
            isInThread: Boolean,
            threadTimestamp: Long?,
            parentTimestamp: Long?,
            parentChatId: String?,
            positions: List<Int>,
            type: OperationType,
        ) = PollMessageVote(
            chatId,
            if (isInThread && threadTimestamp != null) threadTimestamp else timestamp,
            positions,
            type,
            parentChatId,
            parentTimestamp,
        )

        /** A vote on the poll a message menu opened on (a poll the server holds: the menu's timestamp is set). */
        fun create(menuData: unnamed.MessageMenuData, positions: List<Int>, type: OperationType) =
            PollMessageVote(menuData.chatId, checkNotNull(menuData.timestamp), positions, type, null, null)

        fun fromEntity(entity: PollVoteEntity) = PollMessageVote(
            entity.chatId,
            entity.timestamp,
            decodePositions(entity.positions),
            OperationType.entries.first { it.protocolValue == entity.type },
            entity.refChatId,
            entity.refTimestamp,
        )
    }
}
