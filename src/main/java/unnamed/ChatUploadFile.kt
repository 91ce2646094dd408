/*
 * Describes a file to upload into a chat message. It copies the upload URL and upload id out of
 * the resolved disk file once, at construction.
 */
package unnamed

import android.net.Uri
import com.yandex.messaging.core.net.entities.ResolvedYaDiskFile

class ChatUploadFile(
    chatId: String,
    messageId: String,
    fileUri: Uri,
    resolvedYaDiskFile: ResolvedYaDiskFile
) : ChatFile(chatId, fileUri, messageId) {
    private val messageId: String = messageId
    private val resolvedUploadUrl: String = resolvedYaDiskFile.uploadUrl
    private val resolvedUploadId: String = resolvedYaDiskFile.uploadId

    fun getUploadId(): String {
        return resolvedUploadId
    }

    fun getUploadUrl(): String {
        return resolvedUploadUrl
    }

    /**
     * Visitor dispatch: handlers receive this type through their commonFile branch.
     */
    override fun <T> accept(handler: FileSource.Handler<T>): T {
        return handler.commonFile(this)
    }
}
