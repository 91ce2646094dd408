package com.yandex.messaging.mediaviewer

import android.app.Activity
import unnamed.Features

/**
 * Opens the media viewer, a plugin of the messenger. The first commit holds no viewer module:
 * [Unavailable] answers every open with [onUnavailable].
 */
interface MediaViewerController {

    fun open(activity: Activity, args: MediaViewerArgs, onUnavailable: () -> Unit)

    object Unavailable : MediaViewerController {
        override fun open(activity: Activity, args: MediaViewerArgs, onUnavailable: () -> Unit) = onUnavailable()
    }

    /** The plugin's controller (MediaViewerControllerFactory), [Unavailable] while the plugin is absent. */
    interface PluginModule {
        companion object {
            fun provideController(builder: MediaViewerDeps.Builder): MediaViewerController =
                Features.MediaViewer.create(builder::build) ?: Unavailable
        }
    }
}
