package unnamed

import com.yandex.messaging.internal.pending.OutgoingAttachment
import com.yandex.messaging.internal.view.attach.AttachInfo

/**
 * A file of an outgoing message as the backend holds it (fileId; null when it could not take the
 * file), what the file is, and the attachment it was made from.
 */
data class UploadedFile(
    val fileId: String?,
    val attachInfo: AttachInfo?,
    val source: OutgoingAttachment,
) {
    /** A picked file the backend took. */
    constructor(fileId: String, attachInfo: AttachInfo) :
        this(fileId, attachInfo, OutgoingAttachment.UriAttachment(attachInfo.uri.toString()))

    val result: Result get() = Result(fileId)

    /** The upload's outcome: the backend's file id, none when it failed. */
    data class Result(val fileId: String?) {
        val isSuccessful: Boolean get() = fileId != null
    }
}
