package unnamed

import com.yandex.messaging.internal.ChatInfo

/** Which attached files the messenger's own viewers open, by the file's extension. */
class MediaViewerManager {

    fun isVideo(chatInfo: ChatInfo, fileExtension: String, fileSource: Int): Boolean =
        fileExtension.lowercase() in VIDEO

    fun isDocument(chatInfo: ChatInfo, fileExtension: String, fileSource: Int): Boolean =
        fileExtension.lowercase() in DOCUMENT

    /** A file row loads a preview only for a file these viewers open, once its chat is known. */
    fun isAllowed(chatInfo: ChatInfo?, fileExtension: String?, fileSource: Int?): Boolean =
        chatInfo != null && fileExtension != null && (isVideo(chatInfo, fileExtension, fileSource ?: 0) || isDocument(chatInfo, fileExtension, fileSource ?: 0))

    private companion object {
        val VIDEO = setOf("mp4", "mov", "webm", "3gp", "mkv")
        val DOCUMENT = setOf("pdf")
    }
}
