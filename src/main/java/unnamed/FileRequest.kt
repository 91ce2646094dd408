package unnamed

import android.net.Uri

/** A file uploaded on its own to a chat (the backend's file upload), named by its unique key. */
open class FileRequest(
    val chatId: String,
    val uniqueKey: String,
    override val fileUri: Uri,
) : UploadRequest {
    override val key: String get() = uniqueKey

    override fun <T> accept(callback: UploadRequest.Callback<T>): T = callback.onFileRequest(this)
}
