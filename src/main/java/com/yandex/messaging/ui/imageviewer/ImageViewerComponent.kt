package com.yandex.messaging.ui.imageviewer

import android.app.Activity
import android.os.Bundle
import com.yandex.alicekit.core.permissions.PermissionManager

/** The image viewer's graph, built per profile for the activity and its arguments. */
interface ImageViewerComponent {
    /** The viewer's brick. */
    fun component(): unnamed.ImageViewerComponent

    interface Builder {
        fun activity(activity: Activity): Builder
        fun args(args: ImageViewerArgs): Builder
        fun savedInstanceState(savedInstanceState: Bundle?): Builder
        fun permissionManager(permissionManager: PermissionManager): Builder
        fun build(): ImageViewerComponent
    }
}
