package unnamed

import android.net.Uri

/** An attachment of an outgoing message, uploaded under its message's id. */
class ChatFileRequest(
    chatId: String,
    messageId: String,
    fileUri: Uri,
) : ChatFile(chatId, fileUri, messageId) {
    override fun <T> accept(callback: UploadRequest.Callback<T>): T = callback.onChatFileRequest(this)
}
