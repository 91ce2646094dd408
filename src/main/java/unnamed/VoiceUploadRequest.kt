package unnamed

import android.net.Uri

/** A voice message's recording, uploaded under its message's id. */
class VoiceUploadRequest(
    chatId: String,
    messageId: String,
    val wasRecognized: Boolean,
    fileUri: Uri,
) : FileRequest(chatId, messageId, fileUri)
