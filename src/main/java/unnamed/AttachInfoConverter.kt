package unnamed

import com.yandex.messaging.internal.pending.OutgoingAttachment
import com.yandex.messaging.internal.view.attach.AttachInfo

/** The file an outgoing message carries for a picked attachment (ChatMessageSender). */
object AttachInfoConverter {
    fun toOutgoingAttachment(attachInfo: AttachInfo): OutgoingAttachment =
        if (attachInfo.existingFileId != null) {
            OutgoingAttachment.ExistingAttachment(attachInfo.fileName, attachInfo.size, attachInfo.existingFileId)
        } else {
            OutgoingAttachment.UriAttachment(attachInfo.uri.toString())
        }
}
