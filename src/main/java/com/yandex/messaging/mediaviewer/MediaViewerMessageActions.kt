package com.yandex.messaging.mediaviewer

/** The message actions the media viewer shows for its file. */
data class MediaViewerMessageActions(
    val showForward: Boolean,
    val showDelete: Boolean,
    val showReply: Boolean,
    val showMessageLink: Boolean,
)
