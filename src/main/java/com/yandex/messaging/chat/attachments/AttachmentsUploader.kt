/*
 * Uploads an outgoing message's attachments and caches the ones that succeed. URI attachments
 * become upload requests for the file uploader, while existing attachments go to the sharing
 * controller. The results are joined into one list, and each entry with a successful result is
 * cached. uploadFiles turns the uploader's callback into a suspend call: it resumes with the file
 * list, or with null on error, and closes the upload registration if the coroutine is cancelled.
 */
package com.yandex.messaging.chat.attachments

import android.net.Uri
import com.yandex.messaging.internal.net.file.FileUploader
import com.yandex.messaging.internal.pending.OutgoingAttachment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import unnamed.AttachmentsCacheController
import unnamed.LazyProvider
import unnamed.OutgoingMessage
import unnamed.ChatFileRequest
import unnamed.UploadRequest
import unnamed.UploadedFile

class AttachmentsUploader(
    private val fileUploader: LazyProvider<FileUploader>,
    private val attachmentsSharingController: AttachmentsSharingController,
    private val attachmentsCacheController: AttachmentsCacheController
) {
    suspend fun uploadAttachments(chatId: String, message: OutgoingMessage): UploadResult {
        // A message with no attachment list returns an empty Success and never touches the
        // uploader.
        val attachments = message.attachments ?: return UploadResult.Success(emptyList())

        val requests = attachments.filterIsInstance<OutgoingAttachment.UriAttachment>().map { attachment ->
            ChatFileRequest(chatId, message.messageId, Uri.parse(attachment.uri))
        }

        val existingFiles = attachments.filterIsInstance<OutgoingAttachment.ExistingAttachment>()

        // Sharing runs before the upload, so a Failed result can still follow already shared
        // attachments.
        val sharedFiles = attachmentsSharingController.shareExistingAttachments(chatId, existingFiles)
        // A null upload result means the callback reported an error. Otherwise uploaded files come
        // first in the list, followed by the shared ones.
        val uploaded = (uploadFiles(requests) ?: return UploadResult.Failed) + sharedFiles

        // Entries whose result was unsuccessful are not cached but still appear in the returned
        // Success.
        uploaded.asSequence().filter { isSucceeded(it) }
            .forEach { attachmentsCacheController.cache(it.source, it.result) }

        return UploadResult.Success(uploaded)
    }

    private suspend fun uploadFiles(request: List<UploadRequest>): List<UploadedFile>? {
        return when (request.isEmpty()) {
            // An empty request list skips the lazy provider and the uploader entirely.
            true -> emptyList()
            else -> withContext(coroutineContext) {
                // The scope is kept so cleanup can be launched from the cancellation handler.
                val scope = this
                suspendCancellableCoroutine { continuation ->
                    fileUploader.get().let {
                        val callback = UploadCallback(continuation)
                        val registration = it.uploadAll(request, callback)
                        // The scope is already cancelled here, so the cleanup runs as non-cancellable.
                        continuation.invokeOnCancellation {
                            // The registration may be null, in which case there is nothing to
                            // close.
                            scope.launch(NonCancellable) { registration?.close() }
                        }
                    }
                }
            }
        }
    }

    private fun isSucceeded(file: UploadedFile): Boolean {
        return file.result.isSuccessful
    }

    private class UploadCallback(
        private val continuation: CancellableContinuation<List<UploadedFile>?>
    ) : FileUploader.UploadsCallback {
        override fun onSuccess(results: FileUploader.UploadResult.Success) {
            continuation.resume(results.uploadedFiles)
        }

        override fun onError(error: FileUploader.UploadResult.UploadFailure) {
            // The error details are dropped; uploadAttachments maps this null to Failed.
            continuation.resume(null)
        }
    }
}
