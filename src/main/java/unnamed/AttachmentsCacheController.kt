package unnamed

import com.yandex.messaging.internal.pending.OutgoingAttachment

/** Remembers which backend file each attachment became once its upload succeeded. */
class AttachmentsCacheController {
    private val files = HashMap<OutgoingAttachment, String>()

    fun cache(source: OutgoingAttachment, result: UploadedFile.Result) {
        result.fileId?.let { files[source] = it }
    }
}
