package com.yandex.messaging.mediaviewer

import android.app.Activity

/**
 * Opens the media viewer, a plugin of the messenger. The first commit holds no viewer module:
 * [Unavailable] answers every open with [onUnavailable].
 */
interface MediaViewerController {

    fun open(activity: Activity, args: MediaViewerArgs, onUnavailable: () -> Unit)

    object Unavailable : MediaViewerController {
        override fun open(activity: Activity, args: MediaViewerArgs, onUnavailable: () -> Unit) = onUnavailable()
    }
}
