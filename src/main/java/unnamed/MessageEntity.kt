package unnamed

/**
 * A row of the messages table (MessageDao.insert), and the partial rows its queries return. The columns
 * are those MessageDao's updates write and ChatCursor reads ([ChatCursor.COLUMNS] and its optional ones);
 * a message not yet sent has no history id. [msgInternalId] 0 lets the table hand out the id.
 */
class MessageEntity(
    val chatInternalId: Long,
    val messageHistoryId: Long?,
    val messagePrevHistoryId: Long?,
    val messageId: String?,
    val author: String?,
    val flags: Long = 0L,
    val dataType: Int? = null,
    val messageData: String? = null,
    val time: Double = 0.0,
    /** The server timestamp: a sent message's history id (the storage's refs carry it as their timestamp). */
    val messageTimestamp: Long? = messageHistoryId,
    val msgInternalId: Long = 0L,
    val seqNo: Long? = null,
    val messageVersion: Long = 0L,
    val customPayloadData: String? = null,
    val replyData: String? = null,
    val viewsCount: Long = 0L,
    val forwardCount: Long = 0L,
    val notificationMeta: String? = null,
    val originalMessageChatId: String? = null,
    val originalMessageHistoryId: Long? = null,
    val forwardedAuthor: String? = null,
    val forwardedChatId: String? = null,
    val forwardedHistoryId: Long? = null,
    val attachmentId: String? = null,
    val maxHistoryId: Long? = null,
    val nextHistoryId: Long? = null,
    /** An ephemeral message's payload id (its MessageData.payloadId), which later versions of it carry. */
    val payloadId: String? = null,
) {
    /** A message's summary row (findSummary, findSummaries). */
    data class Summary(
        val msgInternalId: Long,
        val messageHistoryId: Long?,
        val messageId: String?,
        val author: String?,
        val flags: Long,
        val dataType: Int?,
    )

    /** A message's details row (findDetails): what updateMessage writes. */
    data class Details(
        val msgInternalId: Long,
        val messageHistoryId: Long?,
        val messagePrevHistoryId: Long?,
        val seqNo: Long?,
        val messageVersion: Long,
        val flags: Long,
        val messageData: String?,
        val dataType: Int?,
        val time: Double,
        val customPayloadData: String?,
        val replyData: String?,
        val author: String?,
        val viewsCount: Long,
        val forwardCount: Long,
        val notificationMeta: String?,
    )

    /** A message's place in its chat's history (findPosition and its neighbours). */
    data class Position(
        val msgInternalId: Long,
        val messageHistoryId: Long,
        val messagePrevHistoryId: Long?,
        val seqNo: Long?,
    )

    /** A history entry (findEntries): a row standing at a history id. */
    data class Entry(
        val msgInternalId: Long,
        val messageHistoryId: Long,
        val messageId: String?,
        val flags: Long,
    )
}
