package unnamed

import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.ReplyData
import java.util.Date

/**
 * Nullable members (updatedAt, reply, text, pinned, edited) may be unset, and callers must handle
 * null.
 */
interface MessageDataWrapper<DataType : MessageData> {
    val guid: String
    val timestamp: Long
    val updatedAt: Long?
    val senderId: String
    val isOwn: Boolean
    val isSilent: Boolean
    val isDeleted: Boolean
    val reply: ReplyData?
    val data: DataType
    val text: String?
    val pinned: Boolean?
    val isFailed: Boolean
    val edited: Boolean?

    fun getDate(): Date

    /** Whether the message carries the flag an edit keeps (TimelineMessageSender); no stored row or answer holds one: false. */
    fun isFlagged(): Boolean = false
}
