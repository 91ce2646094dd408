package unnamed

import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.FileMessageData

/** A files tab row: a file message's file (id, name, size, source), keyed by the message's timestamp. */
data class FileBrowserItem(
    override val messageRef: LocalMessageRef,
    val fileId: String?,
    val fileName: String?,
    val size: Long,
    val fileSource: Int? = null,
) : MediaBrowserItem {
    override val key = messageRef.timestamp
    override val timestamp = messageRef.timestampMillis

    companion object {
        fun fromFileMessageData(messageRef: LocalMessageRef, messageData: FileMessageData) =
            FileBrowserItem(messageRef, messageData.fileId, messageData.fileName, messageData.fileSize, messageData.fileSource)
    }
}
