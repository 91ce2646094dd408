package com.yandex.messaging.mediaviewer

/** What the SDK gives the media viewer plugin to build its controller (MediaViewerControllerFactory). */
interface MediaViewerDeps {
    interface Builder {
        fun build(): MediaViewerDeps
    }
}
