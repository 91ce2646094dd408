package unnamed

import com.yandex.messaging.internal.ChatInfo

/** Which attached files the messenger's own viewers open, by the file's extension. */
class MediaViewerManager {

    fun isVideo(chatInfo: ChatInfo, fileExtension: String, fileSource: Int): Boolean =
        fileExtension.lowercase() in VIDEO

    fun isDocument(chatInfo: ChatInfo, fileExtension: String, fileSource: Int): Boolean =
        fileExtension.lowercase() in DOCUMENT

    private companion object {
        val VIDEO = setOf("mp4", "mov", "webm", "3gp", "mkv")
        val DOCUMENT = setOf("pdf")
    }
}
