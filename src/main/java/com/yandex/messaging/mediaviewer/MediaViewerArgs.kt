package com.yandex.messaging.mediaviewer

/** What the media viewer opens: one file of a chat message, with the actions it may offer. */
sealed class MediaViewerArgs(val info: MediaViewerInfo, val actions: MediaViewerMessageActions)

class VideoViewerArgs(info: MediaViewerInfo, actions: MediaViewerMessageActions) : MediaViewerArgs(info, actions)

class DocViewerArgs(info: MediaViewerInfo, actions: MediaViewerMessageActions) : MediaViewerArgs(info, actions)
