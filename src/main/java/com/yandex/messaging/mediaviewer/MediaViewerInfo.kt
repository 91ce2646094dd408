package com.yandex.messaging.mediaviewer

import com.yandex.messaging.internal.LocalMessageRef

/** The file the media viewer shows: its id and name, the message and chat it came in, its kind. */
data class MediaViewerInfo(
    val fileId: String,
    val fileName: String,
    val localMessageRef: LocalMessageRef?,
    val chatId: String,
    val fileExtension: String,
    val fileSource: Int,
)
