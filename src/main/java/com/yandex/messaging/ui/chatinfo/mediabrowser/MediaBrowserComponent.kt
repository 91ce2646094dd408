/*
 * Declares the media browser graph: its builder needs the screen's arguments, a photos browser
 * delegate and a permission manager before build.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser

import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.bricks.Brick
import unnamed.MediaBrowserScreen
import unnamed.PhotosBrowserDelegate

/** The media browser screen's graph: MediaBrowserFragment builds it and shows its brick. */
interface MediaBrowserComponent {
    /**
     * The brick is typed as a plain Brick, so callers see only the base brick API.
     */
    fun mediaBrowserBrick(): Brick

    interface Builder {
        fun arguments(arguments: MediaBrowserScreen): Builder
        fun photosBrowserDelegate(delegate: PhotosBrowserDelegate): Builder
        fun permissionManager(permissionManager: PermissionManager): Builder
        fun build(): MediaBrowserComponent
    }
}
