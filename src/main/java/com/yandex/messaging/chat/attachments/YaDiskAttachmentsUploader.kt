package com.yandex.messaging.chat.attachments

import com.yandex.messaging.internal.pending.OutgoingAttachment
import unnamed.OutgoingMessage

/**
 * Uploads an outgoing message's attachments to the user's disk instead of the messenger's file
 * storage. The disk is an outside service the tree does not reach: no upload starts, and the
 * message's attachments stay where they are (Idle).
 */
class YaDiskAttachmentsUploader {
    suspend fun upload(message: OutgoingMessage, attachments: List<OutgoingAttachment>): UploadResult = UploadResult.Idle
}
