package unnamed

/**
 * @param chatId ID чата
 */
data class ChatHistoryEntity(
    val chatId: String,
    val ownerSeenMarker: Long,
    val ownerLastSeenSequenceNumber: Long,
    val otherSeenMarker: Long,
    val flags: Long,
    val minMessageTimestamp: Long?,
    val lastEditTimestamp: Long,
    val participantCount: Long?,
    val approvedByMe: Boolean,
    val pinMessageTs: Long?,
    val myRoleVersion: Long?
)
