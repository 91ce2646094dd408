/*
 * Describes a file in a chat by its chat id and uri, and serves as both a FileSource and an
 * UploadRequest. Each accept call routes to the matching handler method, and the upload key is
 * uniqueKey, which KeyGenerator creates unless one is passed in.
 */
package unnamed

import android.net.Uri

open class ChatFile(
    val chatId: String,
    override val uri: Uri,
    val uniqueKey: String = KeyGenerator.newKey(),
) : FileSource, UploadRequest {
    override val fileUri get() = uri

    override fun <T> accept(handler: FileSource.Handler<T>): T {
        return handler.commonFile(this)
    }

    override fun <T> accept(callback: UploadRequest.Callback<T>): T = callback.onChatFile(this)

    override val key: String get() = uniqueKey
}
