package unnamed

/** A row of the threads table as ChatThreadSync writes it: the thread, its unseen count and state. */
data class ThreadUpdate(
    val threadClientId: Long,
    val threadTimestamp: String,
    val unseenCount: Int,
    val lastSeenSeqNo: Int?,
    val isCreated: Boolean,
    val isAdmin: Boolean,
    val updateTimestamp: Long,
    val parentInternalId: Long,
    val topMessageId: Long,
)
