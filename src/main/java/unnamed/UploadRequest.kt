package unnamed

import android.net.Uri

/**
 * A file FileUploader sends: a plain file of a chat (FileRequest, e.g. a voice message) or a chat's
 * attachment (ChatFile and its kinds). The key names the upload in the progress reports.
 */
interface UploadRequest {
    val fileUri: Uri
    val key: String?

    fun <T> accept(callback: Callback<T>): T

    interface Callback<T> {
        fun onFileRequest(request: FileRequest): T
        fun onChatFileRequest(request: ChatFileRequest): T
        fun onChatFile(request: ChatFile): T
    }
}
