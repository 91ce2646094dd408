package com.yandex.messaging.chat.attachments

import com.yandex.messaging.core.net.entities.ShareFileParams
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.shareFiles
import com.yandex.messaging.internal.pending.OutgoingAttachment
import com.yandex.quark.utils.Result as Result2
import unnamed.LazyProvider
import unnamed.UploadedFile

/**
 * Shares files the backend already holds into a chat instead of uploading them again. A file the
 * backend did not share comes back without an id.
 */
class AttachmentsSharingController(private val apiCalls: LazyProvider<AuthorizedApiCalls>) {

    suspend fun shareExistingAttachments(
        chatId: String,
        attachments: List<OutgoingAttachment.ExistingAttachment>
    ): List<UploadedFile> {
        if (attachments.isEmpty()) return emptyList()
        val result = apiCalls.get().shareFiles(ShareFileParams(chatId, attachments.map { it.fileId }.toTypedArray()))
        val ids = (result as? Result2.Success)?.obj?.fileIds
        return attachments.mapIndexed { i, attachment -> UploadedFile(ids?.getOrNull(i), null, attachment) }
    }
}
