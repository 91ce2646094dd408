package com.yandex.messaging.internal.view.attach

import android.net.Uri

/**
 * A file the user picked to send (AttachFileProcessor.createFileData): its content uri, its name,
 * size and type, and a picture's size (0 x 0 for other files).
 */
class AttachInfo(
    val uri: Uri,
    val existingFileId: String?,
    val thumbnailUri: Uri?,
    val fileName: String,
    val size: Long,
    val mimeType: String?,
    val width: Int,
    val height: Int
) {
    fun isImage(): Boolean = isImage(mimeType)

    /** A picture whose bounds were read can be shown as a preview. */
    fun hasPreview(): Boolean = width > 0 && height > 0

    /** An animated picture goes out alone, so a description can't ride on it as a caption. */
    fun requiresSeparateCaption(): Boolean = isAnimated(mimeType)

    companion object {
        @JvmStatic
        fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

        @JvmStatic
        fun isAnimated(mimeType: String?): Boolean = mimeType == "image/gif"
    }
}
