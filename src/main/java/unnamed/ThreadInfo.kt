package unnamed

/**
 * A thread as its chat row and its parent's message give it: the thread chat, its parent chat and
 * top message, the message sequence numbers (the last one, the last one the user saw) and who
 * acted last (0: nobody yet, negative: the user), when it was created and seen.
 */
class ThreadInfo(
    val internalId: Long,
    val chatId: String,
    val isPrivate: Boolean,
    val parentInternalId: Long?,
    val topMessageId: Long?,
    val seqNo: Int,
    val lastSeenSeqNo: Int,
    val lastActBy: Long,
    val lastSeen: Long,
    val createdTimestamp: Long,
    /** Seconds since the epoch. */
    val lastMessageTime: Double,
)
